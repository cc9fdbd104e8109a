/*
 * SDK placement ad that keeps the server's raw placement id fixed while the id asked of the SDK
 * may change.
 */
package com.dratetia.support.ad.data;

/**
 * An SDK ad of a zone: rawId is the placement as the server sends it ("id" or "id|1", the second part
 * naming the full-screen form); adId, the placement asked of the SDK, starts as rawId.
 */
public class PlacementAdData extends CLAdData {

    private final String rawId;
    private String adId;

    public PlacementAdData(String id, String rawId) {
        super(id, AdType.Ad.INSTANCE);
        this.rawId = rawId;
        // adId starts equal to rawId, and only setAdId changes it afterwards.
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

    /**
     * Returns the same value as getAdId.
     */
    public String getPlacementId() {
        return adId;
    }
}
