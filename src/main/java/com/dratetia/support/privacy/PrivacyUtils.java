/*
 * Stores, in private preferences, whether the user agreed to a third party's terms, with one flag
 * per host. setAgreed writes true under key(url) and isAgreed reads it back. Both return or write
 * false until the user agrees.
 */
package com.dratetia.support.privacy;

import android.content.Context;
import android.net.Uri;

/** The user's agreement to a third party's terms, kept for the host of the page that asked for it. */
public final class PrivacyUtils {

    private static final String PREFS = "clp_third_party";

    private PrivacyUtils() {
    }

    public static boolean isAgreed(Context context, String url) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key(url), false);
    }

    public static void setAgreed(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key(url), true).apply();
    }

    private static String key(String url) {
        String host = Uri.parse(url).getHost();
        // A url that parses without a host, such as a bare path, is keyed by the whole url string.
        return host == null ? url : host;
    }
}
