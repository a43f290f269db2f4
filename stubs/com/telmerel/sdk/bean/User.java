/* Stand-in for the Telmerel platform SDK's signed-in account. */
package com.telmerel.sdk.bean;

public class User {
	private final String id;
	private final String loginname;
	private final String systemname;

	public User(String id, String loginname, String systemname) {
		this.id = id;
		this.loginname = loginname;
		this.systemname = systemname;
	}

	public String getId() {
		return id;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getSystemname() {
		return systemname;
	}
}
