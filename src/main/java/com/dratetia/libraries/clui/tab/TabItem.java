/*
 * A View used only as an XML marker for tabs: its constructor reads android:text into label and
 * android:icon into icon through Material's TabItem styleable. ClTabsView removes these children
 * after inflation and uses their labels as titles.
 */
package com.dratetia.libraries.clui.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

@SuppressLint({"RestrictedApi", "PrivateResource"})
public class TabItem extends View {
    public CharSequence label;
    public Drawable icon;
    public int count;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                com.google.android.material.R.styleable.TabItem);
        label = a.getText(com.google.android.material.R.styleable.TabItem_android_text);
        icon = a.getDrawable(com.google.android.material.R.styleable.TabItem_android_icon);
        // The typed array must not be read after recycling.
        a.recycle();
    }
}
