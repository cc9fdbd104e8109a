/*
 * Static helpers for short toasts: the stock text toast, or a view inflated from a caller's layout
 * with the message set into one of its TextViews.
 */
package com.dratetia.libraries.clui.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Short toasts: plain text, or the text set into a given layout.
 */
public final class TipHelper {

    private TipHelper() {
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows layoutRes as the toast's view, with msg in its TextView textId.
     */
    public static void showTip(Context context, String msg, @LayoutRes int layoutRes, @IdRes int textId) {
        // Inflated with no parent, so the root's layout params are dropped; textId must name a
        // TextView in this layout or the cast fails.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ((TextView) view.findViewById(textId)).setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
