/*
 * Takes whole dp only. Adding 0.5 rounds the result: 3 dp at density 1.5 is 4.5 + 0.5, so 5 px.
 */
package com.dratetia.support.clutils.utils;

import android.content.Context;

/** dp to px at the density of a context's resources ({@link DensityUtils} converts at the screen's). */
public final class DipUtils {

    private DipUtils() {
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
