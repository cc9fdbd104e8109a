/*
 * Wraps the ads of a waterfall group in one AdData, which has no id until setGroupId gives one.
 */
package com.dratetia.support.ad.data;

import java.util.List;

/**
 * A waterfall group of a zone: its ads are tried in order. It takes the id of its first ad.
 */
public final class AdGroupData extends AdData {

    private final List<AdData> subAds;

    public AdGroupData(List<AdData> subAds) {
        // The type is always the plain ad kind, whatever the sub-ads are.
        super(null, AdType.Ad.INSTANCE);
        this.subAds = subAds;
    }

    public List<AdData> getSubAds() {
        return subAds;
    }

    public void setGroupId(String id) {
        this.id = id;
    }
}
