package com.dratetia.support.ad.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratetia.support.ad.AdManager;

public class AdStatusStore {
    /**
     * A null context falls back to the application held by AdManager's config. A missing key
     * reads as "" rather than null.
     */
    public static String getDeepLinkModel(Context context) {
        return getContext(context)
                .getSharedPreferences("ad_common_status", Context.MODE_PRIVATE)
                .getString("deeplinkmodel", "");
    }

    public static void saveDeepLinkModel(Context context, String deepLinkModel) {
        SharedPreferences.Editor edit = getContext(context).getSharedPreferences("ad_common_status", Context.MODE_PRIVATE).edit();
        edit.putString("deeplinkmodel", deepLinkModel);
        // apply() updates the in-memory prefs at once and writes to disk in the background, so a
        // read right after already sees the new value.
        edit.apply();
    }

    private static Context getContext(Context context) {
        return context == null ? AdManager.INSTANCE.getConfig().getContext() : context;
    }
}
