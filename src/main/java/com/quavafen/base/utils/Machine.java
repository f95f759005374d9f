/*
 * Static reads of system services, settings and package info, each taking the caller's Context. A
 * missing service, a null value or a thrown exception becomes a neutral default ("", 0, "none" or
 * false), so code building the header never has to check. The two network methods share
 * activeNetwork, and the two version methods share packageInfo.
 */
package com.quavafen.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device and app facts for the request header and statistics: ids, version, language, screen
 * density and network state. Ids the system withholds (no permission) come back as "".
 */
public class Machine {

    /**
     * Settings can answer null; that becomes "" like the other ids.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Without the phone-state permission getDeviceId throws a SecurityException, which the catch
     * turns into "" just like a missing TelephonyManager.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The IMSI of the SIM card. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getCnUser(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** Screen density in dpi. */
    public static String getDisplay(Context context) {
        // Example: a screen at density 3.0 reports "480", and one at 2.0 reports "320".
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /** versionName of the app. */
    public static String buildVersion(Context context) {
        // versionName can be null when the app declares none; that also gives "".
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** versionCode of the app. */
    public static int buildVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Reads the default Locale rather than the context, for example "en" or "zh".
     */
    public static String language(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /** "wifi", "mobile", another network's type name in lower case, or "none". */
    public static String buildNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Other connection types use the system's type name, so "ETHERNET" becomes "ethernet".
        // Locale.ROOT keeps the lower-casing independent of the user's language.
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }

    /**
     * Uses the same test as the "none" branch of buildNetworkState, so this is false exactly when
     * that method returns "none".
     */
    public static boolean isNetworkOK(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Flags 0 ask only for the basic package info; any exception yields null, which the callers
     * turn into "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
