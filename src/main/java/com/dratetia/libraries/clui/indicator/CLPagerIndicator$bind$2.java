package com.dratetia.libraries.clui.indicator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Same forwarding for ViewPager2. The indicator must be set before the callback is registered.
 */
public final class CLPagerIndicator$bind$2 extends ViewPager2.OnPageChangeCallback {
    CLPagerIndicator indicator;

    @Override
    public void onPageScrollStateChanged(int state) {
        this.indicator.getNavigator().onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.indicator.getNavigator().onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        this.indicator.getNavigator().onPageSelected(position);
    }
}
