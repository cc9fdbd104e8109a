/*
 * Checks whether a package is installed, by asking the package manager for it.
 */
package com.tormeren.gameshell.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    public boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package. That exception
            // is the only path that returns false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
