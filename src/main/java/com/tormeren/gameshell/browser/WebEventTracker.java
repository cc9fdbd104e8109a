/*
 * Writes one debug line through AppLogger for each request an ad zone's page makes, shown only
 * when logging is on.
 */
package com.tormeren.gameshell.browser;

import android.content.Context;

import com.tormeren.gameshell.utils.AppLogger;

/** Logs the requests of an ad zone's page. */
public final class WebEventTracker {

    private WebEventTracker() {
    }

    public static void track(Context context, String zoneId, String pageUrl, String method, String url) {
        AppLogger.INSTANCE.log("zone " + zoneId + " " + pageUrl + ": " + method + " " + url);
    }
}
