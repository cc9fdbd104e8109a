/*
 * Base for an ad container that holds a list of AdData and hides itself when the list is empty or
 * its lifecycle binder is not active. Layout attributes give a scale, clamped to 0..1, and a
 * forceShow flag. On each resume, pruneAds drops FEED ads when forceShow is off and the configured
 * filter returns true. If that empties the list, the view is cleared; if it only shrinks the list,
 * onAdsChanged lets the subclass rebuild.
 */
package com.dratetia.support.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.R;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.data.AdType;
import com.dratetia.support.ad.display.AdDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * 有可能展示广告的View
 *
 */
public abstract class DisplayAdView extends AdViewContainer implements AdDisplay {

    private boolean forceShow;

    private List<AdData> adList = new ArrayList<>();

    public DisplayAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DisplayAdView);
        // The scale defaults to 0 and is clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        float scale = a.getFloat(R.styleable.DisplayAdView_scale, 0);
        if (scale < 0) {
            scale = 0;
        } else if (scale > 1) {
            scale = 1;
        }
        setScale(scale);
        forceShow = a.getBoolean(R.styleable.DisplayAdView_forceShow, false);
        a.recycle();
    }

    @Override
    public void refreshVisibility() {
        // Only VISIBLE and GONE are switched; a view set to INVISIBLE elsewhere is left unchanged
        // by both branches.
        if (adList.isEmpty() || !getLifecycleBinder().isActive()) {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
            }
        } else if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    public void clearAds() {
        // onDetach runs before the list is cleared, so subclasses can stop their work while the
        // ads are still present.
        onDetach();
        adList.clear();
        setVisibility(GONE);
    }

    protected abstract void onAdsChanged();

    // 未强制展示且配置要求时，移除 FEED 类型的广告；返回列表是否为空
    protected final boolean pruneAds() {
        if (!adList.isEmpty() && !forceShow && AdManager.INSTANCE.getConfig().getAdFilter().invoke()) {
            ListIterator<AdData> it = adList.listIterator();
            while (it.hasNext()) {
                AdData adData = it.next();
                if (Objects.equals(adData.getType(), AdType.Ad.FEED)) {
                    it.remove();
                }
            }
        }
        return adList.isEmpty();
    }

    /**
     * Returns the live list, not a copy; subclasses change it in place.
     */
    protected final List<AdData> getAdList() {
        return adList;
    }

    @Override
    public void onDetach() {

    }

    public final boolean getForceShow() {
        return forceShow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is read before pruning. For example, 3 ads with one FEED pruned leave 2, so
        // onAdsChanged is called; an unchanged count calls nothing.
        int count = adList.size();
        boolean isEmpty = pruneAds();
        if (isEmpty) {
            clearAds();
        } else if (count != adList.size()) {
            onAdsChanged();
        }
    }

    protected final void setAdList(List<AdData> adList) {
        // The given list must support removal, because pruneAds removes through its iterator and
        // clearAds clears it.
        this.adList = adList;
    }

    public final void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    @Override
    public abstract AdData getCurrentAd();

}
