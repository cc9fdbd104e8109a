/*
 * Feeds a ViewPager from an AdLoopAdapter, which must be set before the pager queries it. Pager
 * positions map to data positions by modulo, so the page count can far exceed the data count. Each
 * page is created and bound fresh.
 */
package com.dratetia.support.ad.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 轮播图适配器
 */
public final class AdBannerViewPagerAdapter extends PagerAdapter {

    /**
     * Every method dereferences this, so calls before setLoopAdapter throw.
     */
    private AdLoopAdapter loopAdapter;

    public void setLoopAdapter(AdLoopAdapter loopAdapter) {
        this.loopAdapter = loopAdapter;
    }

    /** The indicator's dot of a page. */
    public int getIndicatorPosition(int position) {
        return getRealPosition(position);
    }

    /** The indicator's dots: none for a single ad unless it loops. */
    public int getIndicatorCount() {
        // Example: one ad without looping gives 0 dots; three ads give 3.
        return loopAdapter.isLoop() ? loopAdapter.getDataCount() :
                loopAdapter.getDataCount() <= 1 ? 0 : loopAdapter.getDataCount();
    }

    public final int getRealPosition(int position) {
        // Example: with 3 ads, pager position 7 maps to 7 % 3 = 1; empty data yields -1.
        return loopAdapter.getDataCount() > 0
                ? position % loopAdapter.getDataCount()
                : -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 多于一条数据时返回极大值以实现无限轮播
     */
    @Override
    public int getCount() {
        // Isn't gated on isLoop: any two or more ads report Integer.MAX_VALUE pages.
        return loopAdapter.getDataCount() > 1 ? Integer.MAX_VALUE : loopAdapter.getDataCount() == 1 ? 1 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        View view = loopAdapter.createView(container, loopAdapter.getItemViewType(realPosition));
        loopAdapter.bindView(view, realPosition);
        // addView throws if the view still has a parent, so detach it first.
        ViewParent parent = view.getParent();
        ViewGroup parentViewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentViewGroup != null) {
            parentViewGroup.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
