/*
 * Holds one non-null header view in a final field; the class itself is what a multi-type list
 * matches to a provider.
 */
package com.dratetia.libraries.clui.multitype.model.item;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The list's header: a view shown as the first row.
 */
public class HeadItem {
    @NonNull
    private final View view;

    public HeadItem(@NonNull View view) {
        this.view = view;
    }

    @NonNull
    public View getView() {
        return view;
    }
}
