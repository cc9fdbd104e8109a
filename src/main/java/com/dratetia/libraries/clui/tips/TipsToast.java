/*
 * Thin entry point that passes straight to TipHelper.showToast, so both show the same short text
 * toast.
 */
package com.dratetia.libraries.clui.tips;

import android.content.Context;

/**
 * Shows a short text toast.
 */
public final class TipsToast {

    private TipsToast() {
    }

    public static void show(Context context, String msg) {
        TipHelper.showToast(context, msg);
    }
}
