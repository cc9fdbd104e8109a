package com.dratetia.libraries.clui.tab;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A tab entry held as a label, an icon and a count.
 */
@SuppressLint({"RestrictedApi", "PrivateResource"})
public class TabItem extends View {
    public CharSequence label;
    public Drawable icon;
    public int count;

    protected TabItem() {
        super(null);
    }
}
