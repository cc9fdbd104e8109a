/*
 * Banner ad view that shows its ads in an AdBannerViewPager through a looping adapter and advances
 * pages by itself. setAds fills the inherited list, and onAdsChanged hands a copy to the
 * AdLoopAdapter. The adapter's data observer then refreshes the pager adapter and visibility.
 * refreshVisibility reports the current ad as shown and schedules the scroll task 5123 ms ahead;
 * each run of the task schedules the next, and onDetach removes it. Selecting a page reports a
 * show, and a selection to the state listener.
 */
package com.dratetia.support.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.collections.CollectionsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.dratetia.support.ad.adapter.AdBannerViewPagerAdapter;
import com.dratetia.support.ad.adapter.AdLoopAdapter;
import com.dratetia.support.ad.adapter.AdapterObserver;
import com.dratetia.support.ad.data.AdData;

import java.util.List;

public final class DisplayBannerAdView extends DisplayAdView {

    private final AdBannerViewPager viewPager;
    private AdLoopAdapter adapter;
    private final AdBannerViewPagerAdapter pagerAdapter = new AdBannerViewPagerAdapter();
    /**
     * Registered on whichever AdLoopAdapter is set, so changes to its data reach the pager adapter
     * and the visibility check.
     */
    private final AdapterObserver adapterObserver = new AdapterObserver() {
        @Override
        public void onChanged() {
            pagerAdapter.notifyDataSetChanged();
            refreshVisibility();
        }
    };

    /**
     * 上次滑动的时间
     */
    private long lastPageChangeTime = 0;
    private final AutoScrollTask autoScrollTask;

    public DisplayBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new AdBannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Each run of the task arms the next one.
        autoScrollTask = new AutoScrollTask(viewPager).setOnTaskExecuteListener(() -> scheduleAutoScroll(5123));
    }

    /** The ads the view loaded for its zones. */
    @Override
    protected void bindAds() {
        setAds(super.getAds());
    }

    public final List<AdData> getAds() {
        // Kotlin's toList returns a new list, so callers cannot change the view's ads through it.
        return CollectionsKt.toList(getAdList());
    }

    public final void setAds(@NonNull List<? extends AdData> value) {
        // The list is refilled in place rather than replaced, so the base class keeps the same
        // list reference.
        getAdList().clear();
        getAdList().addAll(value);
        onAdsChanged();
    }

    @Override
    protected void onAdsChanged() {
        // Before an adapter is set, ads stay only in the list; setAdapter passes them on later.
        if (adapter != null) {
            adapter.addItems(getAds());
        }
    }

    @NonNull
    public final AdLoopAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(@NonNull AdLoopAdapter value) {
        // Unregisters the observer from the previous adapter, so that adapter's changes no longer
        // reach this view.
        if (adapter != null) {
            adapter.removeOnDataChangedListener(adapterObserver);
        }
        adapter = value;
        value.addOnDataChangedListener(adapterObserver);
        pagerAdapter.setLoopAdapter(value);
        viewPager.setAdapter(pagerAdapter);
        // Passes on ads that were set before any adapter was attached.
        if (!getAdList().isEmpty()) {
            onAdsChanged();
        }
    }

    @Override
    public void refreshVisibility() {
        super.refreshVisibility();

        // A show is reported only with an adapter present, the view on screen and the lifecycle at
        // least STARTED. The pager position is converted with getRealPosition before the adapter
        // lookup.
        if (adapter != null && getOnScreenDetector().isOnScreen()
                && getLifecycleBinder().isAtLeast(Lifecycle.State.STARTED)) {
            AdData ad = adapter.getItem(pagerAdapter.getRealPosition(viewPager.getCurrentItem()));
            if (ad != null) {
                ad.onShow(this);
            }
        }

        // Runs on every visibility refresh. scheduleAutoScroll removes a queued task before
        // posting, so repeated refreshes push the next scroll back instead of stacking posts.
        scheduleAutoScroll(5123);
    }

    @Nullable
    @Override
    public AdData getCurrentAd() {
        return adapter.getItem(pagerAdapter.getRealPosition(viewPager.getCurrentItem()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopAutoScroll();
    }

    /**
     * Returns early when off screen, below STARTED, without ads or without an adapter. With one ad
     * or none, paging is turned off and nothing is posted, so a single-ad banner never scrolls.
     * With two or more ads, any queued task is removed and reposted after delayMillis.
     */
    private void scheduleAutoScroll(long delayMillis) {
        if (!getOnScreenDetector().isOnScreen()
                || !getLifecycleBinder().isAtLeast(Lifecycle.State.STARTED)
                || getAds().isEmpty() || adapter == null) {
            return;
        }

        if (adapter.getDataCount() <= 1) {
            viewPager.setCanScroll(false);
        } else {
            viewPager.setCanScroll(true);

            removeCallbacks(autoScrollTask);
            postDelayed(autoScrollTask, delayMillis);
        }
    }

    private void stopAutoScroll() {
        removeCallbacks(autoScrollTask);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int pagerPosition) {
            // Recorded before the visibility check, so the time updates even for page changes that
            // happen off screen.
            lastPageChangeTime = System.currentTimeMillis();

            // onShow and onSelected fire only when on screen and VISIBLE.
            if (!getOnScreenDetector().isOnScreen()
                    || getVisibility() != VISIBLE) {
                return;
            }

            // The pager gets a page adapter only in setAdapter, which also sets adapter.
            AdData ad = adapter.getItem(pagerAdapter.getRealPosition(pagerPosition));
            if (ad != null) {
                ad.onShow(DisplayBannerAdView.this);

                AdStateListener listener = getStateListener();
                if (listener != null) {
                    listener.onSelected(ad);
                }
            }
        }

    };

}
