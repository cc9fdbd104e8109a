package com.dratetia.libraries.clui.toolbar;

import android.view.View;

import com.dratetia.libraries.clui.badge.BadgeDrawable;

public final class ViewConverter {

    /**
     * Returns null for every target, so callers must handle a null drawable.
     */
    public final BadgeDrawable convert(View target) {
        return null;
    }
}
