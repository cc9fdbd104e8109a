package com.dratetia.support.ad.ks.data.adinfo;

import com.dratetia.support.ad.model.AdAppInfo;
import com.kwad.sdk.api.KsRewardVideoAd;

public final class KsRewardVideoAdConverter {
    public static final KsRewardVideoAdConverter INSTANCE = new KsRewardVideoAdConverter();

    private KsRewardVideoAdConverter() {
    }

    public final AdAppInfo toAdInfo(KsRewardVideoAd ksAd) {
        // The form and source take the wrapper's defaults, REWARD and KS. The ad id is empty.
        return new KsRewardVideoAdData(ksAd, "").getAdInfo();
    }
}
