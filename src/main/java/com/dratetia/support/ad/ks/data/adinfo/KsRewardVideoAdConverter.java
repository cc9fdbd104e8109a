package com.dratetia.support.ad.ks.data.adinfo;

import com.dratetia.support.ad.model.AdAppInfo;
import com.kwad.sdk.api.KsRewardVideoAd;

public final class KsRewardVideoAdConverter {
    public static final KsRewardVideoAdConverter INSTANCE = new KsRewardVideoAdConverter();

    private KsRewardVideoAdConverter() {
    }

    public final AdAppInfo toAdInfo(KsRewardVideoAd ksAd) {
        // Mask 12 sets bits 4 and 8, so the two null arguments are replaced by the constructor's
        // defaults. The ad id is empty.
        return new KsRewardVideoAdData(ksAd, "").getAdInfo();
    }
}
