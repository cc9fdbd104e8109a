package com.dratetia.support.ad.ks.data;

import com.dratetia.support.ad.data.AdType;
import com.dratetia.support.ad.data.CLAdData;
import com.dratetia.support.ad.view.AdViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A Kuaishou SDK ad of a zone. rawId is the placement as the server sends it ("id" or "id|1", the
 * second part naming the full-screen form); adId, the numeric KS position asked, starts as rawId.
 * The SDK's own exposure URLs are kept apart from the ad's show URLs.
 */
public class KsAdData extends CLAdData {

    private final String rawId;
    private String adId;
    private final List<String> exposureUrls = new ArrayList<>();
    private boolean ksAdShown;

    public KsAdData(String id, String rawId) {
        super(id, AdType.Ad.INSTANCE);
        this.rawId = rawId;
        this.adId = rawId;
    }

    public String getRawId() {
        return rawId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPlacementId() {
        return adId;
    }

    public String getSceneId() {
        return adId;
    }

    public String getPositionId() {
        return adId;
    }

    public String positionId() {
        return adId;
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
