package com.dratetia.support.clutils.utils;

import android.content.Context;

/** The dp and px conversions of {@link DensityUtils} under the names some callers use. */
public final class DipUtils {

    private DipUtils() {
    }

    public static int px2dip(int px) {
        return DensityUtils.px2dp(px);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
