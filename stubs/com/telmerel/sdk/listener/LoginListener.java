/* Stand-in for the Telmerel platform SDK's sign-in callback. */
package com.telmerel.sdk.listener;

import com.telmerel.sdk.bean.User;

public interface LoginListener {
	void onLoginSucess(User user);

	void onLoginFailed();

	void onLoginCancelled();
}
