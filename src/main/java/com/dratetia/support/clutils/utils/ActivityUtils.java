/*
 * Static checks to run before showing anything from an activity. isDestroyed accepts any context
 * and passes it on unchanged. isFinishing reads only the finishing flag and never the destroyed
 * state.
 */
package com.dratetia.support.clutils.utils;

import android.app.Activity;
import android.content.Context;

import com.dratetia.support.ad.baidu.utils.ContextUtils;

/**
 * Whether an activity (or the activity behind a context) can still show anything. The destroyed checks
 * hand on to {@link ContextUtils#isContextDestroyed}, which also treats a finishing activity as gone.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isDestroyed(Context context) {
        return ContextUtils.isContextDestroyed(context);
    }

    /** Only the finishing flag: a null activity counts as finishing. */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }
}
