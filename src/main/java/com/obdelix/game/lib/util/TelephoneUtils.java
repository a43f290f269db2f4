/*
 * Read-only lookups of device, network, screen and package facts, each an independent static
 * method that takes what it needs, usually a Context, and returns the value or a fallback. Most
 * wrap the platform call in a catch-all, so a missing permission, an absent service or any other
 * exception yields null, or 0 for the version code, instead of throwing. The model, screen-size
 * and API-level getters have no such guard.
 */
package com.obdelix.game.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class TelephoneUtils {

    /**
     * Shared by the three telephony getters; if the service lookup gives null, the call on it
     * throws and their catch blocks turn that into null.
     */
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDeviceId(Context context) {
        try {
            // Without the phone-state permission the platform throws a SecurityException here,
            // which becomes null.
            return telephony(context).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIMEI(Context context) {
        try {
            return telephony(context).getImei();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIMSI(Context context) {
        try {
            return telephony(context).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi manager is taken from the application context, so the lookup does not hold
            // on to the calling activity.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMachineName() {
        return Build.MODEL;
    }

    public static String getNetWorkType(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // null when no network is active, otherwise the platform's type name such as WIFI or
            // MOBILE.
            return info == null ? null : info.getTypeName();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        // Pixels from the current display metrics, so the width and height follow the current
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPhoneIp() {
        try {
            // Interfaces and their addresses are walked in enumeration order and the first
            // non-loopback IPv4 address wins. IPv6 addresses are skipped, and no match, or a null
            // enumeration that makes Collections.list throw, ends in null.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks for no extra package details; if the lookup throws, the result is 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
