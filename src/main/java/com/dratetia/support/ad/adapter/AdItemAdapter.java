package com.dratetia.support.ad.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dratetia.support.ad.data.AdData;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告Item 基本Adapter
 */
public abstract class AdItemAdapter {

    private final List<AdapterObserver> observers = new ArrayList<>();
    private PagerIndicatorAdapter pagerIndicator;

    /**
     * 获取item viewtype
     *
     * @param position 位置
     * @return 类型号
     */
    public abstract int getItemViewType(int position);

    /**
     * 获取item 数量
     *
     * @return 数量
     */
    public abstract int getDataCount();

    /**
     * 获取数据
     *
     * @param position 位置
     * @return 数据
     */
    public abstract AdData getItem(int position);

    /**
     * 创建视图
     *
     * @param parent   容器
     * @param viewType 视图类型
     * @return 创建的视图
     */
    public abstract View createView(ViewGroup parent, int viewType);

    /**
     * 绑定视图数据
     *
     * @param view     目标视图
     * @param position 位置
     */
    public abstract void bindView(View view, int position);

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public abstract void setItems(List<? extends AdData> data);

    /**
     * 添加数据
     *
     * @param data 数据
     */
    public abstract void addItems(List<? extends AdData> data);

    /**
     * 设置指示器
     *
     * @param pagerIndicator 指示器
     */
    public final void setIndicator(PagerIndicatorAdapter pagerIndicator) {
        this.pagerIndicator = pagerIndicator;
    }

    public final void addOnDataChangedListener(AdapterObserver observer) {
        observers.add(observer);
    }

    public final void removeOnDataChangedListener(AdapterObserver observer) {
        observers.remove(observer);
    }

    /**
     * 数据变化后通知视图与指示器
     */
    protected final void notifyDataChanged() {
        for (AdapterObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
        if (pagerIndicator != null) {
            pagerIndicator.notifyDataSetChanged();
        }
    }
}
