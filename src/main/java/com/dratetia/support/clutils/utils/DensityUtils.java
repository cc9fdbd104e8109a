/*
 * Uses Resources.getSystem(), so a context's own configuration is not taken into account. Adding
 * 0.5 before the cast rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.dratetia.support.clutils.utils;

import android.content.res.Resources;

/** dp and px conversions at the screen's density, rounded to the nearest pixel. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
