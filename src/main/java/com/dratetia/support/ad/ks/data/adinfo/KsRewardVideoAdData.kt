/*
 * Adapts a KS reward video to AdInfoProvider, returning the fixed id, form and source. It reads
 * the app details out of an SDK ad info object by field name. Every app getter goes through read,
 * which walks three field levels and turns any failure into an empty string.
 */
package com.dratetia.support.ad.ks.data.adinfo

import com.dratetia.support.ad.thirdparty.AdFormType
import com.dratetia.support.ad.thirdparty.AdInfoProvider
import com.dratetia.support.ad.thirdparty.AdSourceType
import com.kwad.sdk.api.KsRewardVideoAd

/**
 * Wraps a KS reward video for AdInfoProvider; form and source default to REWARD and KS. The app
 * fields are read from mAdInfo.adBaseInfo (the download URL from mAdInfo.adConversionInfo) of the
 * object passed; a missing link gives "".
 */
class KsRewardVideoAdData @JvmOverloads constructor(
    private val rewardAd: KsRewardVideoAd?,
    private val adId: String,
    private val adFormType: AdFormType = AdFormType.REWARD,
    private val sourceType: AdSourceType = AdSourceType.KS
) : AdInfoProvider {

    override fun getSourceType(): AdSourceType = sourceType

    override fun getAdId(): String = adId

    override fun getAdFormType(): AdFormType = adFormType

    override fun getKsAd(): KsRewardVideoAd? = rewardAd

    /**
     * Nests readField three times, for example mAdInfo, then adBaseInfo, then appName for
     * getAppName; a null final value or any Throwable gives an empty string.
     */
    private fun read(adInfo: Any?, part: String, name: String): String =
        try {
            readField(name, readField(part, readField("mAdInfo", adInfo)))?.toString() ?: ""
        } catch (e: Throwable) {
            ""
        }

    override fun getAppPackageName(adInfo: Any?) = read(adInfo, "adBaseInfo", "appPackageName")

    /**
     * The download URL is the one field read from adConversionInfo instead of adBaseInfo.
     */
    override fun getAppDownloadUrl(adInfo: Any?) = read(adInfo, "adConversionInfo", "appDownloadUrl")

    override fun getAdDescription(adInfo: Any?) = read(adInfo, "adBaseInfo", "adDescription")

    override fun getCorporationName(adInfo: Any?) = read(adInfo, "adBaseInfo", "corporationName")

    override fun getAppVersion(adInfo: Any?) = read(adInfo, "adBaseInfo", "appVersion")

    override fun getAppName(adInfo: Any?) = read(adInfo, "adBaseInfo", "appName")

    override fun getAppIconUrl(adInfo: Any?) = read(adInfo, "adBaseInfo", "appIconUrl")
}
