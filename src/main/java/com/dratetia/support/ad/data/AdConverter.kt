/*
 * Turns a zone's AdInfo into a Conversion: either one ad in single, or an AdGroupRef placeholder
 * in single together with the group's convertible ads in group. SDK info goes to the factories,
 * and plain server info becomes a CLAdData whose type comes from imgType and style.
 */
package com.dratetia.support.ad.data

import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.model.AdInfo

/**
 * Turns the ad info of a zone into ads. A waterfall group (ad info with ads) gives an [AdGroupRef]
 * and the group's ads that could be made; anything else gives one ad. An SDK placement is made by
 * the first factory given to [AdManager.init] that answers it; the server's own ads become
 * [CLAdData]. An ad that can't be made (an SDK placement no factory serves, nothing to show) is null.
 */
class AdConverter {

    /**
     * For a group, single is the AdGroupRef, and group may be empty when none of its ads could be
     * made.
     */
    class Conversion(val single: AdData?, val group: List<AdData>?)

    fun convert(id: String, adInfo: AdInfo): Conversion? {
        val ads = adInfo.ads
        if (!ads.isNullOrEmpty()) {
            // Sub-ads keep their order and share the zone id, while failed ones are dropped; for
            // example, three sub-ads of which one has no factory give a list of two.
            return Conversion(AdGroupRef(id), ads.mapNotNull { single(id, it) })
        }
        /**
         * Returns null rather than a Conversion holding nothing when the single ad can't be made.
         */
        return single(id, adInfo)?.let { Conversion(it, null) }
    }

    private fun single(id: String, adInfo: AdInfo): AdData? {
        if (adInfo.sdkResponse != null) {
            // The first factory that returns non-null wins; with no factories, every SDK ad is
            // null.
            return AdManager.factories.firstNotNullOfOrNull { it.loadAd(id, adInfo) }
        }
        // imgURL takes precedence over imgUrl.
        val image = adInfo.imgURL ?: adInfo.imgUrl
        if (image.isNullOrBlank() && adInfo.videoURL.isNullOrBlank() && adInfo.title.isNullOrBlank() && adInfo.text.isNullOrBlank()) {
            return null
        }
        // imgType 1 is checked before style, so such content is never marked as an ad even when
        // its style is closable.
        val type = when {
            adInfo.imgType == 1 -> AdType.NonAd.INSTANCE
            adInfo.style == "closable" -> AdType.Ad.CLOSABLE
            adInfo.style == "feed" -> AdType.Ad.FEED
            else -> AdType.Ad.INSTANCE
        }
        return CLAdData(id, type).apply {
            name = adInfo.title ?: adInfo.name
            content = adInfo.text
            setImage(image)
            source = adInfo.sourceMark
            videoUrl = adInfo.videoURL
            openUrl = adInfo.openURL ?: adInfo.openUrl
            // Tracking URLs are appended to the lists that AdData creates empty.
            adInfo.supplierAdvert?.showUrls?.let { showUrls.addAll(it) }
            adInfo.supplierAdvert?.clickUrls?.let { clickUrls.addAll(it) }
        }
    }
}
