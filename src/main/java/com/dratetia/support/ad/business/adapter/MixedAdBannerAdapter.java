/*
 * Feeds a ViewPager with one page per ad. Positions wrap, so two or more ads scroll without end
 * and a single ad shows as one page. setAds replaces the list and updateAds merges into it by id;
 * both can end in notifyDataSetChanged, and because getItemPosition returns POSITION_NONE the
 * pager then rebuilds every page through instantiateItem and createItemView. Built pages are kept
 * in views so destroyViews can release their ads. setPrimaryItem records the visible page in
 * currentView, which bindBanner uses to refresh a lone banner in place instead of rebuilding it.
 */
package com.dratetia.support.ad.business.adapter;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dratetia.support.ad.business.R;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.view.AdViewContainer;
import com.dratetia.support.ad.view.AdImageWrapperView;
import com.dratetia.support.clutils.utils.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MixedAdBannerAdapter extends PagerAdapter {

    /**
     * Passed to every page's bindAd and used as the target for click reporting and click handling.
     */
    private final AdViewContainer adContainer;
    /**
     * Handed to each page unchanged; the defaulted constructor fills it with the screen width in
     * dp.
     */
    private final int layoutType;
    /**
     * Pages created by instantiateItem and not yet removed in destroyItem.
     */
    private final List<MixedAdBannerAdapterView> views;
    /**
     * The adapter's own list, changed in place by setAds and updateAds.
     */
    private final List<AdData> ads;

    /**
     * Initializer for handlerLazy; invoke builds a Handler on the main looper.
     */
    private static final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
        static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

        MainHandlerProvider() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            return new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The Handler is only built the first time the lazy value is read.
     */
    private final Lazy handlerLazy = LazyKt.lazy(MainHandlerProvider.INSTANCE);

    /**
     * Page the pager last reported as primary; null before setPrimaryItem runs or when the object
     * passed there is not a View.
     */
    private View currentView;

    public MixedAdBannerAdapter(AdViewContainer adContainer, int layoutType) {
        super();
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");

        this.adContainer = adContainer;
        this.layoutType = layoutType;
        views = new ArrayList<>();
        ads = new ArrayList<>();
    }

    // Bit 2 of defaultMask means the second argument was omitted and the screen width is used instead.
    public MixedAdBannerAdapter(AdViewContainer adContainer, int layoutType, int defaultMask, DefaultConstructorMarker marker) {
        this(adContainer,
                (defaultMask & 2) != 0
                        ? DensityUtils.px2dp(adContainer.getContext().getResources().getDisplayMetrics().widthPixels)
                        : layoutType);
    }

    /**
     * Maps a pager position onto the list by remainder, e.g. position 7 with 3 ads gives index 1;
     * returns -1 for an empty list so getAdAt yields null.
     */
    private int toAdIndex(int position) {
        if (!ads.isEmpty()) {
            return position % ads.size();
        }
        return -1;
    }

    private void bindBanner() {
        View itemView = currentView;
        if (itemView != null) {
            // Pages with either of these two tag values, or without the banner wrapper, cannot be
            // rebound in place, so the whole adapter is refreshed instead.
            if (Intrinsics.areEqual(itemView.getTag(), "pangolin") ||
                    Intrinsics.areEqual(itemView.getTag(), "gdt") ||
                    itemView.findViewById(R.id.banner_ad_wrapper) == null) {
                notifyDataSetChanged();
                return;
            }
            // updateAds calls this only when the list holds exactly one ad, so index 0 is the ad
            // on the current page.
            AdData ad = ads.get(0);
            DrawableTypeRequest request = Glide.with(itemView.getContext()).load(ad.getImage());
            request.centerCrop();
            // Caches the source image on disk and fades the new image in over 1000 ms.
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.crossFade(1000);
            request.into((ImageView) (itemView.findViewById(R.id.banner_image)));
            View view = itemView.findViewById(R.id.banner_ad_wrapper);
            Intrinsics.checkNotNullExpressionValue(view, "it.findViewById<AdImageWrapperView>(R.id.banner_ad_wrapper)");
            ((AdImageWrapperView) view).bind(3, ad);
            // Replaces the click listener so a click acts on the newly bound ad rather than the
            // one the page was built with.
            itemView.setOnClickListener(clickedView -> onBannerClick(ad, this, clickedView));
        }
    }

    @SensorsDataInstrumented
    private static final void onBannerClick(final AdData ad, final MixedAdBannerAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        ad.reportClick(adapter.adContainer);
        ad.handleClick(adapter.adContainer);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setAds(List<? extends AdData> ads) {
        Intrinsics.checkNotNullParameter(ads, "ads");
        // Existing pages release their ads before the list is swapped; the notify call then drops
        // and rebuilds all pages.
        destroyViews();
        this.ads.clear();
        this.ads.addAll(ads);

        notifyDataSetChanged();
    }

    public final void destroyViews() {
        for (MixedAdBannerAdapterView view : views) {
            view.destroyAds();
        }
    }

    /**
     * Builds and binds one page; subclasses override this to change the page type and container.
     * ad is null when getAdAt finds no ad.
     */
    public MixedAdBannerAdapterView createItemView(AdData ad, final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MixedAdBannerAdapterView itemView = new MixedAdBannerAdapterView(context);
        itemView.bindAd(ad, adContainer, layoutType);
        return itemView;
    }

    /**
     * Returns the ad for a wrapped pager position, or null when the list is empty.
     */
    public final AdData getAdAt(int position) {
        int index = toAdIndex(position);
        boolean inRange = index >= 0 && index <= getCount();
        return inRange ? ads.get(index) : null;
    }

    public final int getLayoutType() {
        return layoutType;
    }

    /**
     * Merges by id: an update matching an existing id replaces that ad at the same index, and an
     * unknown id is appended. For example, ads [a, b] with updates [b', c] become [a, b', c]. Each
     * update is found by a linear scan.
     */
    public final void updateAds(List<? extends AdData> updates) {
        boolean added = false;
        Intrinsics.checkNotNullParameter(updates, "ads");
        Iterator<? extends AdData> it = updates.iterator();
        while (true) {
            // Reset for each update so a miss on one update never reuses an earlier match.
            int foundIndex = -1;
            if (!it.hasNext()) {
                break;
            }
            AdData update = it.next();
            Iterator<AdData> existing = ads.iterator();
            int index = 0;
            while (true) {
                if (!existing.hasNext()) {
                    break;
                }
                if (Intrinsics.areEqual(existing.next().getId(), update.getId())) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            if (foundIndex != -1) {
                ads.set(foundIndex, update);
            } else {
                ads.add(update);
                added = true;
            }
        }

        // Appended ads change the page set, so all pages are rebuilt. Replacements alone leave
        // pages as they are, except that a single ad is redrawn on the current page.
        if (added) {
            notifyDataSetChanged();
        } else if (this.ads.size() == 1) {
            bindBanner();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Releases the page's ads before detaching it, and drops it from views so destroyViews no
        // longer touches it.
        if ((object instanceof MixedAdBannerAdapterView)) {
            ((MixedAdBannerAdapterView) object).destroyAds();
        }
        if ((object instanceof View)) {
            container.removeView((View) object);
        }
        views.remove(object);
    }

    // More than one ad pages endlessly; positions wrap around in toAdIndex.
    @Override
    public int getCount() {
        // With Integer.MAX_VALUE positions and 4 ads, position 9 shows ad 1.
        return ads.isEmpty() ? 0 : ads.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Each page gets the ad at its wrapped position and is both added to the container and
        // tracked in views.
        AdData adInfo = getAdAt(position);
        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "container.context");
        MixedAdBannerAdapterView itemView = createItemView(adInfo, context);
        container.addView(itemView);
        views.add(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // Reporting every page as changed makes notifyDataSetChanged destroy and recreate all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Pages are their own keys, since instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        super.setPrimaryItem(container, position, object);
        // Kept for bindBanner, which rebinds this page in place.
        currentView = (object instanceof View) ? (View) object : null;
    }
}
