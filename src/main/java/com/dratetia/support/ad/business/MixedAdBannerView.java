/*
 * Shows a mixed list of ads in a ViewPager banner that advances on a timer and pauses while the
 * user touches it. Ads enter through bindAds or onAdsUpdated and go into the adapter.
 * refreshVisibility then syncs visibility, starts the exposure counter for the current page and
 * restarts the timer. Each page selection resets the counter and, while the view is on screen and
 * visible, reports the newly selected ad. The timer starts only once the lifecycle is at least
 * STARTED; onPause stops it, onResume restarts it and onDestroy clears views and callbacks.
 */
package com.dratetia.support.ad.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.dratetia.support.ad.business.adapter.MixedAdBannerAdapter;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.data.AdGroupData;
import com.dratetia.support.ad.data.CLAdData;
import com.dratetia.support.ad.gdt.data.GDTAdData;
import com.dratetia.support.ad.pangolin.data.PangolinAdData;
import com.dratetia.support.ad.view.AdBannerViewPager;
import com.dratetia.support.ad.view.AdViewContainer;

import java.util.List;

// 混合广告条banner
public final class MixedAdBannerView extends AdViewContainer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdBannerViewPager viewPager;
    //ViewPager的手动拖动，用于记录最后停滞时间
    private long lastTouchTime;
    //ViewPager最后滚动时间
    private long lastPageChangeTime;
    //自动轮播间隔
    private long scrollInterval = 5123;
    /**
     * Replaceable through setAdapter; the listeners read this field each time they run, so they
     * follow a replaced adapter.
     */
    private MixedAdBannerAdapter adapter = new MixedAdBannerAdapter(this, 0, 2, null);

    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Recorded so onTouchEnd can tell how much of the current interval has already passed.
            lastPageChangeTime = System.currentTimeMillis();
            getCounter().reset();
            // A banner that is off screen or hidden only has its counter reset, with no show
            // report and no new count.
            if (getOnScreenDetector().isOnScreen() && getVisibility() == VISIBLE) {
                AdData adData = adapter.getAdAt(position);
                if (adData instanceof AdGroupData) {
                    AdGroupData groupAd = (AdGroupData) adData;
                    List<AdData> subAds = groupAd.getSubAds();
                    if (subAds != null && !subAds.isEmpty()) {
                        // A group is reported through its last sub ad, which must be a CLAdData or
                        // the cast throws; onShow runs only when that sub ad's view state is
                        // "current_fail_view".
                        CLAdData lastAd = (CLAdData) subAds.get(subAds.size() - 1);
                        if ("current_fail_view".equals(lastAd.getViewState())) {
                            lastAd.onShow(MixedAdBannerView.this);
                        }
                    }

                    getCounter().startCount(groupAd.getId());
                } else if (adData instanceof PangolinAdData) {
                    PangolinAdData ad = (PangolinAdData) adData;
                    if ("current_fail_view".equals(ad.getViewState())) {
                        ad.onShow(MixedAdBannerView.this);
                    }
                    //更新计数器
                    getCounter().startCount(ad.getId());

                } else if (adData instanceof GDTAdData) {
                    GDTAdData ad = (GDTAdData) adData;
                    if ("current_fail_view".equals(ad.getViewState())) {
                        ad.onShow(MixedAdBannerView.this);
                    }
                    //更新计数器
                    getCounter().startCount(ad.getId());

                } else if (adData != null) {
                    if (!(adData instanceof GDTAdData) && !(adData instanceof PangolinAdData) && !(adData instanceof AdGroupData)) {
                        adData.onShow(MixedAdBannerView.this);
                    }

                    getCounter().startCount(adData.getId());
                }
            }
        }


    };

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            // Reschedules itself only while there is more than one ad; with exactly one it stops,
            // and with none it also hides the banner.
            if (adapter.getCount() > 1) {

                postDelayed(this, getScrollInterval());
            } else if (adapter.getCount() == 0) {

                setVisibility(GONE);
            }
        }
    };

    public MixedAdBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MixedAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixedAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.clad_mixed_banner_view, this);

        viewPager = findViewById(R.id.ad_marquee_viewpager);
        viewPager.setAdapter(adapter);
        viewPager.setViewPagerScrollSpeed(800);
        // 设置缓存帧
        if (getIds().length != 0) {
            viewPager.setOffscreenPageLimit(getIds().length);
        }

        viewPager.setTouchListener(new AdBannerViewPager.TouchListener() {
            @Override
            public void onTouchStart() {
                pauseAutoScroll();
            }

            @Override
            public void onTouchCancel() {
                onTouchEnd();
            }

            @Override
            public void onTouchEnd() {
                if (adapter.getCount() > 1) {
                    // 计算恢复自动滚动的延迟，最少1000毫秒
                    long resumeDelay = lastTouchTime - lastPageChangeTime >= getScrollInterval() - 1000 ? 1000 : getScrollInterval() - lastTouchTime + lastPageChangeTime;
                    startAutoScroll(resumeDelay);
                }
            }
        });
        //添加广告位切换监听
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void scrollToNext() {
        if (adapter.getCount() <= 1) {
            return;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    private void startAutoScroll(long delayMillis) {
        // Does nothing before STARTED; onResume and refreshVisibility call it again later.
        if (!getLifecycleBinder().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        if (adapter.getCount() > 1) {
            viewPager.setCanScroll(true);
            // Removing first keeps only one pending runnable, so repeated calls from
            // refreshVisibility, onResume and touch end do not stack timers.
            removeCallbacks(scrollRunnable);
            postDelayed(scrollRunnable, delayMillis);
        } else {
            viewPager.setCanScroll(false);
        }
    }

    private void pauseAutoScroll() {

        removeCallbacks(scrollRunnable);
        // This is the touch start time, which onTouchEnd compares with lastPageChangeTime.
        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public void refreshVisibility() {
        if (adapter.getCount() == 0) {
            if (getVisibility() == VISIBLE) {

                setVisibility(GONE);
            }
        } else {
            if (getVisibility() == GONE) {

                setVisibility(VISIBLE);
            }
        }

        // Starts counting the ad on the current page, as onPageSelected does for later pages;
        // skipped while off screen or below STARTED.
        if (getOnScreenDetector().isOnScreen() && getLifecycleBinder().isAtLeast(Lifecycle.State.STARTED)) {
            AdData ad = getCurrentAd();
            if (ad != null) {
                getCounter().startCount(ad.getId());
            }
        }
        //以下触发自动轮播
        startAutoScroll(scrollInterval);

    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAutoScroll();
    }

    @Override
    protected void bindAds() {

        adapter.setAds(getAds());
        //如果广告为空，不执行刷新
        if (!getAds().isEmpty()) {
            // Forcing VISIBLE also overrides INVISIBLE, which refreshVisibility leaves alone; an
            // empty list leaves visibility unchanged here.
            setVisibility(VISIBLE);
            refreshVisibility();
        }
    }

    @Override
    protected void onAdsUpdated(@NonNull List<? extends AdData> adData) {

        adapter.updateAds(adData);
        refreshVisibility();

        // With a single ad the pager never changes page, so onPageSelected does not report it;
        // plain ads get onShow here, while GDT, Pangolin and group ads do not.
        if (getAds().size() == 1) {
            AdData ad = getAds().get(0);
            // 仅处理非GDT、非穿山甲、非组合的广告
            if (!(ad instanceof GDTAdData) && !(ad instanceof PangolinAdData) && !(ad instanceof AdGroupData)) {
                ad.onShow(this);
            }
        }
    }

    @Override
    protected void showSingleAd() {
        if (getAds() == null || getAds().isEmpty()) {
            return;
        }
        AdData adData = getAds().get(0);
        // Uses the same type filter as onAdsUpdated: only the first ad gets onShow, and only when
        // it is not a GDT, Pangolin or group ad.
        if (!(adData instanceof GDTAdData) && !(adData instanceof PangolinAdData) && !(adData instanceof AdGroupData)) {
            adData.onShow(this);
        }
    }

    public final MixedAdBannerAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(MixedAdBannerAdapter value) {
        adapter = value;
        viewPager.setAdapter(value);
    }

    @Override
    public AdData getCurrentAd() {
        return adapter.getAdAt(viewPager.getCurrentItem());
    }

    public final long getScrollInterval() {
        return scrollInterval;
    }

    public final void setScrollInterval(long value) {
        scrollInterval = value;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.destroyViews();
        // Runs after the adapter releases its views and clears anything queued on the main-thread
        // handler.
        handler.removeCallbacksAndMessages(null);
        removeCallbacks(scrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts from a full interval rather than the remaining time, because onPause removed
        // the runnable; a banner hidden while it still has ads is shown again.
        startAutoScroll(scrollInterval);
        if (adapter.getCount() > 0 && getVisibility() == GONE) {
            setVisibility(View.VISIBLE);
        }
    }
}
