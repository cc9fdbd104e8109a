/*
 * Checks and requests Android runtime permissions, logging when a call passes no permissions or
 * finds one missing.
 */
package com.dratetia.module.feedback.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dratetia.support.clutils.utils.ExceptionLogger;

public class PermissionUtils {

    /**
     * Returns true only when every listed permission is granted; it stops at the first missing
     * one, logs it and returns false. An empty list also returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions.length <= 0) {
            ExceptionLogger.error("WTF! no permission?");
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ExceptionLogger.warn("no permission: " + permission);
                return false;
            }
        }
        return true;
    }

    /**
     * An empty list logs an error and sends no request; otherwise the system's answer comes back
     * to the activity tagged with requestCode.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (permissions.length <= 0) {
            ExceptionLogger.error("WTF! no permission?");
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Same as the activity version, but the answer is delivered to the fragment.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        if (permissions.length <= 0) {
            ExceptionLogger.error("WTF! no permission?");
            return;
        }
        fragment.requestPermissions(permissions, requestCode);
    }
}
