/*
 * Reads settings from the app's manifest meta-data and builds form requests that NetAsyncTask
 * sends to the UrlManager endpoints. Each request builder calls getGameId and getChannel to tag
 * its request, and getPayInfo also calls getChannelId. The getters catch every exception and
 * return null, or 0 for getChannelId, so a missing setting becomes a null or 0 value in the
 * request rather than a crash. checkLogin checks the server's answer before it reaches the caller.
 * getPayInfo hands the raw answer straight to its callback, and repUserInfo and init ignore
 * theirs.
 */
package com.obdelix.game.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.lib.net.NetAsyncTask;
import com.obdelix.game.lib.net.UrlManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static String getPayId(Context context) {
        String payId = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // The stored string loses its first character, so "x123" becomes "123". A missing
            // meta-data bundle or key throws inside the try, so the method returns null.
            payId = cutString(applicationInfo.metaData.getString("PAYID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payId;
    }

    public static String getAppKey(Context context) {
        String key = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            key = cutString(applicationInfo.metaData.getString("appKey"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Removes the first character and keeps the rest. Null text throws NullPointerException and an
     * empty string throws StringIndexOutOfBoundsException. Each caller catches these and returns
     * null.
     */
    private static String cutString(String text) {
        return text.substring(1);
    }

    public static String getGameId(Context context) {
        String gameId = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 when the key is absent or holds a non-integer. For example,
            // an integer 42 yields "42", while a string "42" reads as 0 and is then fetched as
            // text below. Unlike the other string getters, this value is not passed through
            // cutString.
            int iGameid = applicationInfo.metaData.getInt("gameId");
            gameId = String.valueOf(iGameid);
            // Any 0 falls back to the string lookup, including a real integer 0. That lookup
            // returns null because the stored value is not a string.
            if ("0".equals(gameId)) {
                gameId = applicationInfo.metaData.getString("gameId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gameId;
    }

    public static String getAppId(Context context) {
        String id = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            id = cutString(applicationInfo.metaData.getString("appId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static String getAppSecret(Context context) {
        String key = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            key = cutString(applicationInfo.metaData.getString("appSecret"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public static String getChannel(Context context) {
        String channel = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Same integer-then-string fallback as getGameId: an integer value is used as its
            // decimal text, and anything that reads as 0 is fetched again as a string.
            int iChannel = applicationInfo.metaData.getInt("ONENINEGAMECHANNEL");
            channel = String.valueOf(iChannel);
            if ("0".equals(channel)) {
                channel = applicationInfo.metaData.getString("ONENINEGAMECHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static int getChannelId(Context context) {
        int channelId = 0;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Only integer values count here. A missing key, a string value, or a missing bundle
            // leaves channelId at 0.
            channelId = applicationInfo.metaData.getInt("channelId");
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                System.out.println("e===" + e1.toString());
            }
        }
        return channelId;
    }

    /**
     * Builds the payment request for a single item. buyCount is fixed at "1", and amount fills
     * both totalPrice and unitPrice. payType is always "0".
     */
    public static void getPayInfo(Context context, String uid, String orderId, int amount,
            String productId, String productDesc, String productName, String productUnit,
            String vip, int level, String partyName, String roleId, String roleName,
            String serverId, String serverName, String content, String balance,
            ObdeLixGameCallback callback) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("uid", uid));
        list.add(new BasicNameValuePair("orderId", orderId));
        list.add(new BasicNameValuePair("totalPrice", String.valueOf(amount)));
        list.add(new BasicNameValuePair("productId", productId));
        list.add(new BasicNameValuePair("productName", productName));
        list.add(new BasicNameValuePair("productDes", productDesc));
        list.add(new BasicNameValuePair("productUnit", productUnit));
        list.add(new BasicNameValuePair("buyCount", "1"));
        list.add(new BasicNameValuePair("unitPrice", String.valueOf(amount)));
        list.add(new BasicNameValuePair("productUnit", productUnit));
        // String.valueOf on a String turns null into the text "null". A null vip, roleName,
        // partyName, roleId or content is therefore sent as "null", while a null serverName,
        // serverId or balance stays a null value.
        list.add(new BasicNameValuePair("vip", String.valueOf(vip)));
        list.add(new BasicNameValuePair("level", String.valueOf(level)));
        list.add(new BasicNameValuePair("roleName", String.valueOf(roleName)));
        list.add(new BasicNameValuePair("partyName", String.valueOf(partyName)));
        list.add(new BasicNameValuePair("roleId", String.valueOf(roleId)));
        list.add(new BasicNameValuePair("content", String.valueOf(content)));
        list.add(new BasicNameValuePair("serverName", serverName));
        list.add(new BasicNameValuePair("serverId", serverId));
        list.add(new BasicNameValuePair("balance", balance));
        list.add(new BasicNameValuePair("payType", "0"));
        // Reads 0 when no integer channelId is configured.
        list.add(new BasicNameValuePair("channelid", String.valueOf(getChannelId(context))));
        list.add(new BasicNameValuePair("gameid", getGameId(context)));
        list.add(new BasicNameValuePair("channel", getChannel(context)));
        // The caller's callback gets the raw server text on any non-empty reply, without the
        // result check that checkLogin applies.
        new NetAsyncTask(context, UrlManager.PAY_URL, list, callback).execute();
    }

    /**
     * The ukey argument is sent under the name "token". The wrapper callback below passes a reply
     * to the caller only when the server reports success.
     */
    public static void checkLogin(Context context, String uid, String ukey, String sessionId,
            final ObdeLixGameCallback callback) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("token", ukey));
        list.add(new BasicNameValuePair("sessionid", sessionId));
        list.add(new BasicNameValuePair("uid", uid));
        list.add(new BasicNameValuePair("gameid", getGameId(context)));
        list.add(new BasicNameValuePair("channel", getChannel(context)));
        new NetAsyncTask(context, UrlManager.CHECKLOGIN_URL, list,
                new ObdeLixGameCallback() {
                    @Override
                    public void onObdeLixGameSucess(String content) {
                        try {
                            // optInt gives 0 when "result" is missing or not numeric, so only an
                            // exact 1 passes. For example, {"result":1} reaches success with the
                            // full body, while {"result":0} or {} goes to failure. A body that is
                            // not a JSON object throws JSONException and also fails.
                            if (1 == new JSONObject(content).optInt("result")) {
                                callback.onObdeLixGameSucess(content);
                            } else {
                                callback.onObdeLixGameFailure();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onObdeLixGameFailure();
                        }
                    }

                    @Override
                    public void onObdeLixGameFailure() {
                        callback.onObdeLixGameFailure();
                    }

                    // Cancel is dropped rather than forwarded, and NetAsyncTask never calls it.
                    @Override
                    public void onObdeLixGameCancel() {
                    }
                }).execute();
    }

    /**
     * Reports the player's role details to the game-info endpoint. rolegrade is sent under the
     * name "grade", and both timestamps go as the decimal text of their long values.
     */
    public static void repUserInfo(Context context, String uid, String serviceid, String serviceName,
            String roleId, String roleName, String rolegrade, String partyName,
            long roleCTime, long rolechangeTime) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("serviceid", serviceid));
        list.add(new BasicNameValuePair("serviceName", String.valueOf(serviceName)));
        list.add(new BasicNameValuePair("roleId", String.valueOf(roleId)));
        list.add(new BasicNameValuePair("roleName", String.valueOf(roleName)));
        list.add(new BasicNameValuePair("rolechangeTime", String.valueOf(rolechangeTime)));
        list.add(new BasicNameValuePair("grade", String.valueOf(rolegrade)));
        list.add(new BasicNameValuePair("partyName", String.valueOf(partyName)));
        list.add(new BasicNameValuePair("roleCTime", String.valueOf(roleCTime)));
        list.add(new BasicNameValuePair("gameid", getGameId(context)));
        list.add(new BasicNameValuePair("channel", getChannel(context)));
        list.add(new BasicNameValuePair("uid", uid));
        list.add(new BasicNameValuePair("deviceid", TelephoneUtils.getDeviceId(context)));
        // Every callback method is empty, so neither success nor failure has any effect for the
        // caller.
        new NetAsyncTask(context, UrlManager.REPINFO_URL, list,
                new ObdeLixGameCallback() {
                    @Override
                    public void onObdeLixGameSucess(String text) {
                    }

                    @Override
                    public void onObdeLixGameFailure() {
                    }

                    @Override
                    public void onObdeLixGameCancel() {
                    }
                }).execute();
    }

    /**
     * Sends device and app details collected through TelephoneUtils, with gameid and channel, to
     * the activation endpoint. Numeric values such as screen size and API level are converted to
     * decimal text first.
     */
    public static void init(Context context) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("deviceid", TelephoneUtils.getDeviceId(context)));
        list.add(new BasicNameValuePair("imei", TelephoneUtils.getIMEI(context)));
        list.add(new BasicNameValuePair("imsi", TelephoneUtils.getIMSI(context)));
        list.add(new BasicNameValuePair("mac", TelephoneUtils.getMacAddress(context)));
        list.add(new BasicNameValuePair("ptype", TelephoneUtils.getMachineName()));
        list.add(new BasicNameValuePair("nettype", TelephoneUtils.getNetWorkType(context)));
        list.add(new BasicNameValuePair("pwidth", String.valueOf(TelephoneUtils.getScreenWidth(context))));
        list.add(new BasicNameValuePair("pheight", String.valueOf(TelephoneUtils.getScreenHeight(context))));
        list.add(new BasicNameValuePair("ApiLevel", String.valueOf(TelephoneUtils.getApiLevel())));
        list.add(new BasicNameValuePair("ip", TelephoneUtils.getPhoneIp()));
        list.add(new BasicNameValuePair("versionCode", String.valueOf(TelephoneUtils.getVersionCode(context))));
        list.add(new BasicNameValuePair("versionName", TelephoneUtils.getVersionName(context)));
        list.add(new BasicNameValuePair("gameid", getGameId(context)));
        list.add(new BasicNameValuePair("channel", getChannel(context)));
        // The reply is discarded, so the caller cannot tell whether activation reached the server.
        new NetAsyncTask(context, UrlManager.INIT_URL, list,
                new ObdeLixGameCallback() {
                    @Override
                    public void onObdeLixGameSucess(String content) {
                    }

                    @Override
                    public void onObdeLixGameFailure() {
                    }

                    @Override
                    public void onObdeLixGameCancel() {
                    }
                }).execute();
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
