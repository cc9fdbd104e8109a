package com.dratetia.libraries.clui.indicator;

import android.widget.FrameLayout;

/**
 * Thin wrapper whose colour accessors all delegate to navigator, so navigator must be set before
 * any of them is called.
 */
public final class CLPagerIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public final int getIndicatorColor() {
        return this.navigator.getIndicatorColor();
    }

    public final CommonNavigator getNavigator() {
        return this.navigator;
    }

    public final int getSelectedIndicatorColor() {
        return this.navigator.getSelectedIndicatorColor();
    }

    public final void setIndicatorColor(int color) {
        this.navigator.setIndicatorColor(color);
    }

    public final void setSelectedIndicatorColor(int color) {
        this.navigator.setSelectedIndicatorColor(color);
    }

    protected CLPagerIndicator() {
        super(null);
    }
}
