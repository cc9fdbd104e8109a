package com.dratetia.libraries.clui.indicator;

import androidx.viewpager.widget.ViewPager;

// Indicator 与 ViewPager 绑定
public final class CLPagerIndicator$bind$1 implements ViewPager.OnPageChangeListener {
    /**
     * Forwards each ViewPager callback unchanged to the navigator. The indicator must be set
     * before the pager fires events.
     */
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
