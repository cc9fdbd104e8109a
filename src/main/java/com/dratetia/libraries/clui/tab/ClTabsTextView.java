/*
 * setChecked is its only addition; passing a null typeface makes TextView use the default family
 * in the chosen bold or normal style.
 */
package com.dratetia.libraries.clui.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tab title: the checked one is selected (for its colour state list) and bold.
 */
public class ClTabsTextView extends AppCompatTextView {

    public ClTabsTextView(Context context) {
        this(context, null);
    }

    public ClTabsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }
}
