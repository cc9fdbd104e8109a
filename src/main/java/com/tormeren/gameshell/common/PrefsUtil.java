/*
 * Counts events in private preferences: each call adds 1 to the count stored under the key joined
 * to the value.
 */
package com.tormeren.gameshell.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the app's events in its preferences: how often each value was recorded under a key. */
public final class PrefsUtil {

    private static final String PREFS = "app_events";

    private PrefsUtil() {
    }

    public static void record(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // For example, key "share" with value "wx" is stored as "share|wx". Its count goes from 0
        // to 1 on the first call, then to 2 on the next.
        String name = key + "|" + value;
        prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).apply();
    }

    /**
     * Same as record.
     */
    public static void onEvent(Context context, String key, String value) {
        record(context, key, value);
    }
}
