package com.dratetia.libraries.clui.toolbar;

import android.view.View;

import com.dratetia.libraries.clui.badge.BadgeDrawable;

public final class ViewConverter {

    /**
     * Puts a new badge on the target view.
     */
    public final BadgeDrawable convert(View target) {
        BadgeDrawable badge = BadgeDrawable.create(target.getContext());
        badge.attachToView(target);
        return badge;
    }
}
