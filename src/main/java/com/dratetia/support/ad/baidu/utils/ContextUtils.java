/*
 * Decides whether a context can still host views by unwrapping ContextWrappers until it reaches an
 * Activity or Application.
 */
package com.dratetia.support.ad.baidu.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public final class ContextUtils {

    // True when the context is null or belongs to a finishing or destroyed activity.
    public static final <T extends Context> boolean isContextDestroyed(T context) {
        // Application is itself a ContextWrapper, so it is checked before the wrapper branch and
        // never counts as destroyed.
        if (context instanceof Application) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            return activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? activity.isDestroyed() : false);
        } else if (context instanceof ContextWrapper) {
            // Unwraps one layer per call, recursing until an Activity, an Application or a plain
            // context is reached.
            return isContextDestroyed(((ContextWrapper) context).getBaseContext());
        } else {
            return context == null;
        }
    }
}
