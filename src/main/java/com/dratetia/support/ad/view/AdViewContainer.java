/*
 * A frame layout that subclasses extend to show a group of ads. It keeps the zone ids, the loaded
 * ads and a shared counter, and it leaves the drawing to its abstract methods and empty hooks. On
 * attach it binds to the nearest lifecycle owner among its context wrappers, and it starts a load
 * if it has no ads. On detach it unbinds. Results from AdManager's listener refill the ads list
 * and then call either the first-bind hook or the update hook, or they only refresh visibility
 * when nothing came.
 */
package com.dratetia.support.ad.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.R;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.load.AdLoadListener;
import com.dratetia.support.ad.load.AdLoadMode;
import com.dratetia.support.ad.utils.AdCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the views that show ads. It loads the ads of its zones (attribute adIds, comma
 * separated) when it is first attached: the first ads go to {@link #bindAds}, later ones to
 * {@link #onAdsUpdated}. It follows its activity's lifecycle (onResume, onPause, onDestroy) and
 * refreshes its visibility on resume; a lone ad, which no page change shows, is shown then.
 * With a scale above 0, its height is its width times the scale.
 */
public abstract class AdViewContainer extends FrameLayout {

    /**
     * The ids are split from the attribute without trimming, so "a, b" keeps the space in " b".
     * While the array is empty, loadAds returns at once.
     */
    private String[] ids = new String[0];
    /**
     * This is the only list of loaded ads. getAds hands out this same list, and each load clears
     * and refills it in place.
     */
    private final List<AdData> ads = new ArrayList<>();
    private final AdCounter counter = new AdCounter();
    private final OnScreenDetector onScreenDetector = new OnScreenDetector();
    private final LifecycleBinder lifecycleBinder = new LifecycleBinder();
    private AdStateListener stateListener;
    private float scale;
    /**
     * Set from the start of a load until any of its three callbacks runs. A second loadAds call in
     * between returns at once.
     */
    private boolean loading;

    public AdViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdViewContainer);
        String adIds = a.getString(R.styleable.AdViewContainer_adIds);
        a.recycle();
        if (!TextUtils.isEmpty(adIds)) {
            ids = adIds.split(",");
        }
    }

    @Nullable
    public abstract AdData getCurrentAd();

    /** Shows or hides the view for its ads and state. */
    public abstract void refreshVisibility();

    /** The view leaves its window. */
    public void onDetach() {
    }

    public void onResume() {
        refreshVisibility();
        // showSingleAd runs only when there is exactly one ad and the detector finds the view on
        // screen. A resume while the view is hidden or scrolled out of the window skips it.
        if (ads.size() == 1 && onScreenDetector.isOnScreen()) {
            showSingleAd();
        }
    }

    public void onPause() {
        counter.reset();
    }

    public void onDestroy() {
        counter.reset();
    }

    /** The first ads loaded are in {@link #getAds()}. */
    protected void bindAds() {
    }

    /** Ads loaded again; {@link #getAds()} holds them. */
    protected void onAdsUpdated(@NonNull List<? extends AdData> adData) {
    }

    /** Shows the only ad. */
    protected void showSingleAd() {
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        // Setting ids does not start a load. The new ids are used by the next loadAds call.
        this.ids = ids;
    }

    public List<AdData> getAds() {
        return ads;
    }

    public AdCounter getCounter() {
        return counter;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        // onMeasure derives the height from scale, so a new scale needs a new measure pass.
        requestLayout();
    }

    @Nullable
    public AdStateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(@Nullable AdStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public OnScreenDetector getOnScreenDetector() {
        return onScreenDetector;
    }

    public LifecycleBinder getLifecycleBinder() {
        return lifecycleBinder;
    }

    /** Loads the ads of the view's zones. */
    public void loadAds() {
        if (ids.length == 0 || loading) {
            return;
        }
        loading = true;
        AdManager.INSTANCE.loadAdGroupData(ids, new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull List<? extends AdData> adDataList) {
                loading = false;
                // This is read before the list is cleared: an empty list means nothing has been
                // bound yet. A load that returns an empty list leaves ads empty, so the next load
                // counts as the first one again.
                boolean first = ads.isEmpty();
                ads.clear();
                ads.addAll(adDataList);
                if (first) {
                    bindAds();
                } else {
                    onAdsUpdated(adDataList);
                }
            }

            @Override
            public void onNoAd() {
                loading = false;
                // Neither "no ad" nor a failure touches ads, so ads from an earlier load stay in
                // place. Only visibility is refreshed.
                refreshVisibility();
            }

            @Override
            public void onLoadFailed(@NonNull String[] adIds, @Nullable String adIdsStr, @Nullable Throwable exception) {
                loading = false;
                refreshVisibility();
            }
        }, AdLoadMode.Default, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the owner is already resumed, adding the observer replays the lifecycle events up to
        // its current state. In that case onResume, with its visibility refresh, runs here, before
        // loadAds.
        lifecycleBinder.bind();
        // A reattached view keeps the ads it already has and does not load again.
        if (ads.isEmpty()) {
            loadAds();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding stops lifecycle events from arriving while the view is detached. The next
        // attach binds again.
        lifecycleBinder.unbind();
        onDetach();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The size of the width spec, whatever its mode, sets an exact height. For example,
            // width 1080 and scale 0.5625 give 607 px, because the cast drops the fraction. The
            // width spec is passed on unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * scale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Whether the view is on screen: attached, shown, and some of it in the window. */
    public final class OnScreenDetector {

        public boolean isOnScreen() {
            // getGlobalVisibleRect returns false when no part of the view falls inside the window,
            // for example when it is scrolled out or clipped away.
            return isAttachedToWindow() && isShown() && getGlobalVisibleRect(new Rect());
        }
    }

    /** The lifecycle of the view's activity (when it has one), handed on to the view. */
    public final class LifecycleBinder implements LifecycleEventObserver {

        /**
         * Set only while the view is attached and an owner was found. Null means either no owner
         * was found or the view is detached.
         */
        private Lifecycle lifecycle;

        void bind() {
            Context context = getContext();
            // Walks down the chain of wrapped contexts until it reaches a lifecycle owner, such as
            // a FragmentActivity. A context that is neither an owner nor a wrapper ends the walk.
            while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The null check keeps a single registration when bind runs twice without an unbind in
            // between.
            if (context instanceof LifecycleOwner && lifecycle == null) {
                lifecycle = ((LifecycleOwner) context).getLifecycle();
                lifecycle.addObserver(this);
            }
        }

        void unbind() {
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
                lifecycle = null;
            }
        }

        /** Whether the activity is started; a view outside a lifecycle counts as started while attached. */
        public boolean isActive() {
            return isAtLeast(Lifecycle.State.STARTED);
        }

        public boolean isAtLeast(Lifecycle.State state) {
            // Without a lifecycle, being attached is the only answer, whatever state is asked for.
            return lifecycle == null ? isAttachedToWindow() : lifecycle.getCurrentState().isAtLeast(state);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                onDestroy();
            }
        }
    }
}
