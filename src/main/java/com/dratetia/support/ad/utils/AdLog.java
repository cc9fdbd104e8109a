package com.dratetia.support.ad.utils;

import android.util.Log;

/** The ad library's log. */
public final class AdLog {

    private static final String TAG = "CLAd";

    private AdLog() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
