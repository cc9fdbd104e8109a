/*
 * Stores the privacy agreement as one boolean in private shared preferences.
 */
package com.dratetia.support.privacy;

import android.content.Context;

/** The user's agreement to the app's privacy policy, asked once at the first start. */
public final class PrivacyHelper {

    private static final String PREFS = "clp_privacy";
    private static final String KEY_AGREED = "agreed";

    private PrivacyHelper() {
    }

    public static boolean isAgreed(Context context) {
        // Reads false until setAgreed(true) has been called.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        // apply writes to disk in the background, but isAgreed sees the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}
