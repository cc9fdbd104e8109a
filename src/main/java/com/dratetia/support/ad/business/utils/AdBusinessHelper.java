package com.dratetia.support.ad.business.utils;

/**
 * The ad business layer's hooks into the app's life. Only the one the app start calls is here; the
 * business layer (deep-link and download state) joins it.
 */
public final class AdBusinessHelper {

    private AdBusinessHelper() {
    }

    /** The app came back to the foreground. */
    public static void onAppForeground() {
    }
}
