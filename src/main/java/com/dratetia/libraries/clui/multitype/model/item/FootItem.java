/*
 * Holds one non-null footer view in a final field; the class itself is what a multi-type list
 * matches to a provider.
 */
package com.dratetia.libraries.clui.multitype.model.item;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The list's footer: a view shown as the last row.
 */
public class FootItem {
    @NonNull
    private final View view;

    public FootItem(@NonNull View view) {
        this.view = view;
    }

    @NonNull
    public View getView() {
        return view;
    }
}
