/*
 * One loader per ad network turns a loaded reward video into a RewardResult, and the shared info
 * helper fills in the RewardInfo. installed is only looked up when the package name is non-blank;
 * otherwise it is false. Kuaishou checks isAdEnable first, Pangle reads the package through the
 * reflection helper, GDT has no package, and the default loader always fails.
 */
package com.dratetia.support.ad.business.rewardvideo

import android.content.Context
import com.dratetia.support.ad.business.rewardvideo.model.RewardInfo
import com.dratetia.support.ad.business.rewardvideo.model.RewardResult
import com.dratetia.support.ad.business.utils.AdReflectionHelper
import com.kwad.sdk.api.KsRewardVideoAd

/** Reads a reward video of one network for [RewardVideoLoader]: the app it advertises, if any. */
private fun info(context: Context, source: String, packageName: String?) = RewardResult(
    true,
    RewardInfo(source, packageName, !packageName.isNullOrBlank() && AdReflectionHelper.INSTANCE.isPackageInstalled(context, packageName))
)

/**
 * A disabled Kuaishou ad gives success false with null data, so callers must check success before
 * reading data.
 */
class KsRewardLoader(private val context: Context) {
    suspend fun load(ad: KsRewardVideoAd): RewardResult<RewardInfo> =
        if (ad.isAdEnable) info(context, "ks", AdReflectionHelper.INSTANCE.getAppPackageName(ad)) else RewardResult(false)
}

class PangolinRewardLoader(private val context: Context) {
    suspend fun load(ad: Any): RewardResult<RewardInfo> =
        info(context, "pangolin", AdReflectionHelper.INSTANCE.getPackageNameFromJson(ad))
}

/**
 * GDT ads are always reported as usable, with a null package and installed false.
 */
class GdtRewardLoader(private val context: Context) {
    suspend fun load(ad: Any): RewardResult<RewardInfo> = info(context, "gdt", null)
}

/** Any other reward object: nothing known of it. */
class DefaultRewardLoader {
    /**
     * Fails for every object it is given.
     */
    suspend fun load(ad: Any): RewardResult<RewardInfo> = RewardResult(false)
}
