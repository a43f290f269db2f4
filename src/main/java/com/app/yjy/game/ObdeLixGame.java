/*
 * Connects the game to a platform SDK reached through GPApiFactory, with the Util helper doing
 * server-side checks and reporting. Login and account switching take the uid and token the SDK
 * returns and have Util.checkLogin verify them before handing the uid to the caller's callback.
 * Payment first sends the order to Util.getPayInfo, and only when its JSON reply carries result 1
 * does it build an SDK purchase. The purchase's error code is then mapped to success, cancel or
 * failure. onCreate initialises the SDK with an app id and key read through Util, and exit
 * forwards only one result code to the caller.
 */
package com.app.yjy.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.lib.callback.ObdeLixGameExitCallback;
import com.obdelix.game.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ObdeLixGame {

	/**
	 * Sets up the Util helper with the context; login verification, order checks and role
	 * reporting all call into Util.
	 */
	public static void init(Context context) {
		Util.init(context);
	}

	public static void login(final Context context, final ObdeLixGameCallback callback) {
		GPApiFactory.getGPApi().login(context, new IGPUserObsv() {

			@Override
			public void onFinish(GPUserResult pResult) {
				// Only code 0 starts server verification, code 1 reports failure, and any other
				// code leaves the caller's callback uncalled.
				switch (pResult.mErrCode) {
				case 0:
					System.out.println(pResult.toString());
					final String uid = GPApiFactory.getGPApi().getLoginUin();
					String token = GPApiFactory.getGPApi().getLoginToken();
					// The SDK's uid and token are checked through Util with an empty third
					// argument; on success the caller receives the uid, not the verification
					// result string.
					Util.checkLogin(context, uid, token, "", new ObdeLixGameCallback() {
						
						@Override
						public void onObdeLixGameSucess(String result) {
							callback.onObdeLixGameSucess(uid);
						}
						
						@Override
						public void onObdeLixGameFailure() {
							callback.onObdeLixGameFailure();
						}
						
						@Override
						public void onObdeLixGameCancel() {
							callback.onObdeLixGameCancel();
						}
					});
					break;
				case 1:
					callback.onObdeLixGameFailure();
					break;
				default:
					break;
				}
			}
		});
	}

	public static void onStart(Context activity) {
	}

	public static void onPause(Context activity) {
	}

	public static void onResume(Context activity) {
	}

	public static void onStop(Context activity) {
	}

	public static void onActivityResult(Context activity, int requestCode, int resultCode, Intent intent) {
	}

	@SuppressWarnings("deprecation")
	public static void pay(final Context context, String uid, final String orderId, final int amount, final String productId, final String productDesc, final String productName, String yuanbao, String vip, int level, String partyName, String roleId, String roleName, String serverId, String serverName,
			final String content, String balance, String gameName, final ObdeLixGameCallback callback) {
		

		// Every order field goes to Util.getPayInfo first; the SDK purchase is started only from
		// its success callback.
		Util.getPayInfo(context, uid, orderId, amount, productId,
				productDesc, productName, yuanbao, vip, level, partyName, roleId,
				roleName, serverId, serverName, content, balance,
				new ObdeLixGameCallback() {

					@Override
					public void onObdeLixGameSucess(String result) {
						try {
							JSONObject object = new JSONObject(result);
							// optInt yields 0 when "result" is missing, so a reply without that
							// key counts as failure.
							int resultCode = object.optInt("result");
							if(1 == resultCode){
								GPSDKGamePayment payParam = new GPSDKGamePayment();
								payParam.mItemName = productName;
								payParam.mPaymentDes = productDesc;
								// amount is in hundredths of the price unit, so 1999 becomes an
								// item price of 19.99f.
								payParam.mItemPrice = amount / 100.f;
								// context must be an Activity here; otherwise the cast throws
								// ClassCastException, which the JSONException handler below does
								// not catch.
								payParam.mCurrentActivity = (Activity) context;
								payParam.mSerialNumber = orderId;
								payParam.mItemId = productId;
								// orderId travels as the serial number and content in the reserved
								// field, so both reach the SDK with the purchase.
								payParam.mReserved = content;
							
								GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv() {
									
									@Override
									public void onPayFinish(GPPayResult payResult) {
											// Code 0 reports success with a fixed message, 4
											// reports cancel, and every other code reports
											// failure.
											switch(payResult.mErrCode){
											case 0:
												callback.onObdeLixGameSucess("支付成功");
												break;
											case 4:
												callback.onObdeLixGameCancel();
												break;
											default:
												callback.onObdeLixGameFailure();
												break;
											}
									}
								});
							}else{
								callback.onObdeLixGameFailure();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A reply that is not valid JSON is reported to the caller as a
							// failure after the stack trace is printed.
							callback.onObdeLixGameFailure();
						}
					}

					@Override
					public void onObdeLixGameFailure() {
						callback.onObdeLixGameFailure();
					}

					@Override
					public void onObdeLixGameCancel() {
					}
				});
	}

	public static void onBackPressed(Context context) {
		 
	}

	public static void onDestroy(Context context) {
	}

	/**
	 * Role data goes to Util and separately to the SDK, which receives rolegrade as the game
	 * level; partyname, ctime and lev_mtime reach only Util.
	 */
	public static void reportUserInfo(Context context, String uid, String serverId, String serverName, String roleid, String rolename, String rolegrade, String partyname, long ctime, long lev_mtime) {
		Util.repUserInfo(context, uid, serverId, serverName, roleid, rolename, rolegrade, partyname, ctime, lev_mtime);
		GPSDKPlayerInfo pInfo = new GPSDKPlayerInfo();
		pInfo.mGameLevel = rolegrade;
		pInfo.mPlayerId = roleid;
		pInfo.mPlayerNickName = rolename;
		pInfo.mServerId = serverId;
		pInfo.mServerName = serverName;
		GPApiFactory.getGPApi().uploadPlayerInfo(pInfo, new IGPUploadPlayerInfoObsv() {
			
			@Override
			public void onUploadFinish(GPUploadPlayerInfoResult mResult) {
				
			}
		});
	}

	/**
	 * Only result code 1 calls callback.exitGame; for any other code the caller is not notified.
	 */
	public static void exitGame(Context context, final ObdeLixGameExitCallback callback) {
		GPApiFactory.getGPApi().exit(new IGPExitObsv() {
			
			@Override
			public void onExitFinish(GPExitResult mResult) {
				switch(mResult.mResultCode){
				case 1:
					callback.exitGame();
					break;
				default:
					break;
				}
			}
		});
	}

	public static void onCreate(Context context) {
		// The app id and key come from Util using the context, and the init result is not
		// examined.
		GPApiFactory.getGPApi().initSdk(context, Util.getAppId(context), Util.getAppKey(context), new IGPSDKInitObsv() {
			
			@Override
			public void onInitFinish(GPSDKInitResult initResult) {
			}
		});
	}

	@SuppressWarnings("deprecation")
	public static void changeAccount(final Context context, final ObdeLixGameCallback callback) {
		// Logging out before login forces a fresh sign-in; the result handling then matches login,
		// except that the result is not printed.
		GPApiFactory.getGPApi().logout();
		GPApiFactory.getGPApi().login(context, new IGPUserObsv() {

			@Override
			public void onFinish(GPUserResult pResult) {
				switch (pResult.mErrCode) {
				case 0:
					final String uid = GPApiFactory.getGPApi().getLoginUin();
					String token = GPApiFactory.getGPApi().getLoginToken();
					Util.checkLogin(context, uid, token, "", new ObdeLixGameCallback() {
						
						@Override
						public void onObdeLixGameSucess(String result) {
							callback.onObdeLixGameSucess(uid);
						}
						
						@Override
						public void onObdeLixGameFailure() {
							callback.onObdeLixGameFailure();
						}
						
						@Override
						public void onObdeLixGameCancel() {
							callback.onObdeLixGameCancel();
						}
					});
					break;
				case 1:
					callback.onObdeLixGameFailure();
					break;
				default:
					break;
				}
			}
		});
	}
}
