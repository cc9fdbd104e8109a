/*
 * Routes a reward ad object to the loader for its ad type and returns that loader's result,
 * passing the Kotlin continuation through so the call can suspend. The loaders are static and
 * built from AdManager's config context when the class is first loaded, so that config must be
 * ready before first use.
 */
package com.dratetia.support.ad.business.rewardvideo;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.business.rewardvideo.model.RewardInfo;
import com.dratetia.support.ad.business.rewardvideo.model.RewardResult;
import com.dratetia.support.ad.gdt.data.GDTAdData;
import com.dratetia.support.ad.gdt.data.GdtRewardAdData;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public final class RewardVideoLoader {

    public static final RewardVideoLoader INSTANCE = new RewardVideoLoader();

    private static final KsRewardLoader ksLoader = new KsRewardLoader(AdManager.INSTANCE.getConfig().getContext());
    private static final PangolinRewardLoader bytedanceLoader = new PangolinRewardLoader(AdManager.INSTANCE.getConfig().getContext());
    private static final GdtRewardLoader gdtLoader = new GdtRewardLoader(AdManager.INSTANCE.getConfig().getContext());
    private static final DefaultRewardLoader defaultLoader = new DefaultRewardLoader();

    private RewardVideoLoader() {
    }

    public final Object loadReward(Object ads, kotlin.coroutines.Continuation<? super RewardResult<RewardInfo>> continuation) {
        if (ads == null) {
            // A null ad resolves at once to RewardResult(true, null) without touching any loader.
            return new RewardResult<RewardInfo>(true, null);
        }

        if (ads instanceof KsRewardVideoAd) {
            return ksLoader.load((KsRewardVideoAd) ads, continuation);
        }
        String adSource = ads.getClass().getCanonicalName();
        // Pangolin ads are matched by a case-sensitive "bytedance" in the canonical class name.
        // That name is null for anonymous or local classes, which then fall through to the type
        // checks.
        if (adSource != null && StringsKt.contains(adSource, "bytedance", false)) {
            return bytedanceLoader.load(ads, continuation);
        } else if (ads instanceof RewardVideoAD) {
            return gdtLoader.load(ads, continuation);
        } else if (ads instanceof GdtRewardAdData) {
            GdtRewardAdData ad = (GdtRewardAdData) ads;
            // The wrapper is unwrapped using the id of its first GDTAdData, or an empty string if
            // the list has none. If no RewardVideoAD exists for that id, the ad goes to the
            // default loader like any unknown type.
            GDTAdData gdtData = CollectionsKt.getOrNull(ad.getAdDataList(), 0);
            String adId = gdtData != null ? gdtData.getId() : null;
            RewardVideoAD rewardVideoAD = ad.getRewardVideoAD(adId == null ? "" : adId);
            if (rewardVideoAD != null) {
                return gdtLoader.load(rewardVideoAD, continuation);
            }
            return defaultLoader.load(ads, continuation);
        } else {
            return defaultLoader.load(ads, continuation);
        }
    }
}
