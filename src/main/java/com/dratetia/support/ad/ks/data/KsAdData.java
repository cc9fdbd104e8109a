/*
 * Extends the placement ad with KS state: a separate exposure URL list and a shown flag. The three
 * id getters all return the base's adId. The view callbacks route SDK show events to the base's
 * onShow and click events to reportClick.
 */
package com.dratetia.support.ad.ks.data;

import com.dratetia.support.ad.data.PlacementAdData;
import com.dratetia.support.ad.view.AdViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A Kuaishou SDK ad of a zone; adId is the numeric KS position asked.
 * The SDK's own exposure URLs are kept apart from the ad's show URLs.
 */
public class KsAdData extends PlacementAdData {

    /**
     * Owned by the ad; callers fill the returned list directly.
     */
    private final List<String> exposureUrls = new ArrayList<>();
    /**
     * Starts false, and only setKsAdShown changes it.
     */
    private boolean ksAdShown;

    public KsAdData(String id, String rawId) {
        super(id, rawId);
    }

    public String getSceneId() {
        return getAdId();
    }

    public String getPositionId() {
        return getAdId();
    }

    public String positionId() {
        return getAdId();
    }

    public List<String> getExposureUrls() {
        return exposureUrls;
    }

    public boolean isKsAdShown() {
        return ksAdShown;
    }

    public void setKsAdShown(boolean ksAdShown) {
        this.ksAdShown = ksAdShown;
    }

    /** The SDK ad was clicked in the view. */
    public void setClickView(AdViewContainer view) {
        reportClick(view);
    }

    /** The SDK ad began to show in the view. */
    public void setShowView(AdViewContainer view) {
        onShow(view);
    }

    public void onVisible(AdViewContainer container) {
        onShow(container);
    }
}
