/*
 * Stand-in for the Telmerel platform SDK (sign-in and billing), which is not served by any
 * registry. It signs a stand-in account in, answers every payment unpaid unless a test's own
 * call sets it paid, and logs what the game reports.
 */
package com.telmerel.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.telmerel.sdk.bean.User;
import com.telmerel.sdk.listener.ExitGame;
import com.telmerel.sdk.listener.LoginListener;
import com.telmerel.sdk.listener.PayListener;
import com.telmerel.sdk.service.FxService;

public class Manager {
	public static final String TAG = "TelmerelManager";
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_FAILED = 1;
	public static final int LOGIN_CANCELLED = 2;

	private static int loginResult = LOGIN_SUCCESS;
	private static boolean paid = false;
	private static int accounts = 0;

	/** For tests only: what the next sign-ins answer. */
	public static void setLoginResult(int result) {
		loginResult = result;
	}

	/** For tests only: whether payments answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getPackageName());
	}

	public static void login(Activity activity, LoginListener listener) {
		if (loginResult == LOGIN_FAILED) {
			listener.onLoginFailed();
		} else if (loginResult == LOGIN_CANCELLED) {
			listener.onLoginCancelled();
		} else {
			accounts++;
			FxService.mFloatLayout = new LinearLayout(activity);
			listener.onLoginSucess(new User("" + accounts, "player" + accounts, "system" + accounts));
		}
	}

	public static void pay(Activity activity, String money, String id, String loginname, String systemname,
			String serverName, String orderId, String productId, String productName, int type, int count,
			PayListener listener) {
		Log.i(TAG, "pay " + money + " " + orderId + " " + productName + " type " + type + " by " + loginname);
		if (paid) {
			listener.onPaySuccess();
		} else {
			listener.onPayCancel();
		}
	}

	public static void reportService(Activity activity, String serviceId, String systemname) {
		Log.i(TAG, "reportService " + serviceId + " " + systemname);
	}

	public static void exitGame(Activity activity, ExitGame exitGame) {
		Log.i(TAG, "exitGame");
		exitGame.exitGame();
	}
}
