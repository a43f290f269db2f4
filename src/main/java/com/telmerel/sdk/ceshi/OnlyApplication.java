/*
 * Application subclass that only prints a fixed marker line when the process starts.
 */
package com.telmerel.sdk.ceshi;

import android.app.Application;

public class OnlyApplication extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("==================dsd");
	}

}
