/*
 * Routes string calls from the Lua side to Java handlers: callNative looks the function name up in
 * a static table and runs the matching handler with the last-constructed instance, so one must
 * exist first.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppInterface {
	private static AppInterface instance;
	private static final Map<String, IHandler> handlers = new HashMap<String, IHandler>();

	static {
		handlers.put("SendUserInfo", new SendUserInfo());
	}

	public Activity _activity;

	public AppInterface(Activity activity) {
		_activity = activity;
		// Each construction overwrites the static instance, so handlers and getActivity see the
		// newest activity.
		instance = this;
	}

	public static Activity getActivity() {
		return instance._activity;
	}

	/** Called from the game's Lua side. */
	public static String callNative(String fun, String arg, String key) {
		IHandler handler = handlers.get(fun);
		if (handler == null) {
			Log.e("AppInterface", "no handler for " + fun);
			// An unknown name, like a throwing handler, answers an empty string.
			return "";
		}
		try {
			return handler.handle(instance, fun, arg, key);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
