package com.dratetia.support.ad.adapter;

/**
 * 广告Item 基本Adapter-Loop
 */
public abstract class AdLoopAdapter extends AdItemAdapter {

    /**
     * 是否是轮播
     *
     * @return true 为轮播
     */
    public abstract boolean isLoop();

    /**
     * 获取实际数量
     *
     * @return 数量
     */
    public abstract int getRealCount();
}
