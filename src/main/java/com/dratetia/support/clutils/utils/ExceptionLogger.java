/*
 * Static wrappers over android.util.Log, all under one tag. isLoggable defaults to INFO, so
 * isDebug returns false unless the tag's level is raised. A null throwable is logged as the text
 * "null".
 */
package com.dratetia.support.clutils.utils;

import android.util.Log;

/** Logs handled errors; debug is on when the tag's log level is set to DEBUG. */
public final class ExceptionLogger {

    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
