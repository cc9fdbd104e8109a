/*
 * Persists a download file name and its package in the "adPref" shared preferences through the
 * static store, and keeps an Activity field. Every read and write fetches the preferences from the
 * context in AdManager's config, so that context must be set before any call.
 */
package com.dratetia.support.ad.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dratetia.support.ad.AdManager;

import kotlin.text.StringsKt;

/**
 * 全局持有包下载状态和 Activity 引用。
 */
public final class DownloadStateHolder {
    public static final DownloadPrefs store = new DownloadPrefs();

    public static final class DownloadPrefs {
        private DownloadPrefs() {
        }

        private final SharedPreferences getPrefs() {
            Context context = AdManager.INSTANCE.getConfig().getContext();
            return context.getSharedPreferences("adPref", Context.MODE_PRIVATE);
        }

        public String getFileName() {
            return getPrefs().getString("file_name", null);
        }

        public void setFileName(String fileName) {
            // A null or blank name also clears the stored package so both entries reset together;
            // putString with null then removes the file_name key.
            boolean isBlankName = fileName == null || StringsKt.isBlank(fileName);
            if (isBlankName) {
                setFilePackage(null);
            }
            getPrefs().edit().putString("file_name", fileName).apply();
        }

        public void setFilePackage(String filePackage) {
            getPrefs().edit().putString("file_package", filePackage).apply();
        }
    }


    private Activity activity;

    public Activity getActivity() {
        return activity;
    }
}
