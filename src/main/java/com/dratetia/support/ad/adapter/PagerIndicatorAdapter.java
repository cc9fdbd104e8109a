package com.dratetia.support.ad.adapter;

/** A pager indicator that an ad adapter drives. */
public interface PagerIndicatorAdapter {
    void notifyDataSetChanged();
}
