package com.dratetia.libraries.clui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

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

    public CLPagerIndicator(Context context) {
        this(context, null);
    }

    public CLPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        navigator = new CommonNavigator(context);
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Follows the pager's pages; its adapter must be set first, and its count is read once here.
     */
    public final void bind(ViewPager viewPager) {
        CLPagerIndicator$bind$1 listener = new CLPagerIndicator$bind$1();
        listener.indicator = this;
        navigator.setAdapter(viewPager.getAdapter()::getCount);
        viewPager.addOnPageChangeListener(listener);
        navigator.onPageSelected(viewPager.getCurrentItem());
    }

    public final void bind(ViewPager2 viewPager) {
        CLPagerIndicator$bind$2 callback = new CLPagerIndicator$bind$2();
        callback.indicator = this;
        navigator.setAdapter(viewPager.getAdapter()::getItemCount);
        viewPager.registerOnPageChangeCallback(callback);
        navigator.onPageSelected(viewPager.getCurrentItem());
    }
}
