/*
 * Wraps each menu item's action view in a FrameLayout styled as an action button and forwards taps
 * on it to the item. Subclasses add the content through populateActionView.
 */
package com.dratetia.libraries.clui.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.ActionProvider;

import com.dratetia.libraries.clui.R;

public abstract class CLActionProvider extends ActionProvider {
    private ViewGroup actionLayout;

    public CLActionProvider(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public final View onCreateActionView() {
        // Only the per-item overload builds views; this one is final and always returns null.
        return null;
    }

    @Nullable
    @Override
    @SuppressLint("RestrictedApi")
    public final View onCreateActionView(@NonNull MenuItem forItem) {
        // The click handler casts the item to appcompat's MenuItemImpl, so any other MenuItem type
        // throws ClassCastException on tap.
        ViewGroup layout = new FrameLayout(getContext(), null, R.attr.actionButtonStyle);
        // A tap on it is the item's click, handed to the menu's listener as a plain item's is.
        layout.setOnClickListener(v -> ((MenuItemImpl) forItem).invoke());
        // populateActionView runs after the click listener is set and before the layout is
        // returned, so subclasses may replace its background or add children.
        populateActionView(forItem, layout);
        this.actionLayout = layout;
        return actionLayout;
    }

    public abstract void populateActionView(@NonNull MenuItem forItem, @NonNull ViewGroup parent);
}
