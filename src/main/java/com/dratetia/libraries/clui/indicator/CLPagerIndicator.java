/*
 * Wraps a CommonNavigator that fills this FrameLayout, and feeds it a pager's page count and
 * scroll events. bind reads the count from the pager's current adapter. It then registers a
 * listener or callback that forwards every scroll, state and selection event to the navigator.
 * Last, it pushes the current page so the indicator starts in place. The color accessors read and
 * write straight through to the navigator.
 */
package com.dratetia.libraries.clui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class CLPagerIndicator extends FrameLayout {
    /**
     * This is created in the two-argument constructor and never replaced, so every accessor and
     * forwarder reaches the same instance.
     */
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
        PageChangeListener listener = new PageChangeListener();
        listener.indicator = this;
        // getAdapter() is evaluated now, and the method reference captures that adapter object. A
        // later adapter swap on the pager is therefore not seen.
        navigator.setAdapter(viewPager.getAdapter()::getCount);
        viewPager.addOnPageChangeListener(listener);
        // Registering a listener does not report the page already showing, so the current index is
        // pushed once by hand. For example, a pager already on page 2 puts the indicator at 2.
        navigator.onPageSelected(viewPager.getCurrentItem());
    }

    public final void bind(ViewPager2 viewPager) {
        PageChangeCallback callback = new PageChangeCallback();
        callback.indicator = this;
        // These are the same steps as the ViewPager overload, but the count comes from the
        // RecyclerView adapter's getItemCount.
        navigator.setAdapter(viewPager.getAdapter()::getItemCount);
        viewPager.registerOnPageChangeCallback(callback);
        navigator.onPageSelected(viewPager.getCurrentItem());
    }

    // Indicator 与 ViewPager 绑定
    private static final class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * This is set right after construction and before registration, so no event arrives while
         * it is null.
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

    private static final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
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
}
