/*
 * Static readers for the Android id, package name, WebView user agent and manifest meta-data. Each
 * one catches the failure it can meet and falls back to an empty string or the given default.
 */
package com.dratetia.support.clutils.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebSettings;

/** Device and app identifiers. Values the system does not give are empty, never null. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device IMEI can't be read by apps since Android 10: the Android id stands for it. */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The OAID needs a vendor SDK that this app does not ship: empty. */
    public static String getOaid(Context context) {
        return "";
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getUserAgent(Context context) {
        try {
            // getDefaultUserAgent throws a runtime exception when the WebView can't be loaded. The
            // Java http.agent property is then used as the fallback.
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    /** A value of the application's meta-data in the manifest, as a string. */
    public static String getMetaData(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // String.valueOf turns any stored type into text: an integer 5 gives "5", and true
            // gives "true".
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
