/*
 * Holds one GDT ad built from the ad server's answer, copying the server fields it needs into the
 * CLAdData base in its constructor. The placement that the SDK loaders request is adId, which
 * starts as rawId and can be replaced afterwards. posId and getPlacementId both read adId, so
 * changing it changes what is asked for. The SDK's own show and click URL lists stay private and
 * leave only through the two report methods, which the loaders call from the SDK's exposure and
 * click callbacks.
 */
package com.dratetia.support.ad.gdt.data

import com.dratetia.support.ad.data.AdType
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.data.ImageDisplayType
import com.dratetia.support.ad.data.OpenType
import com.dratetia.support.ad.data.ShowType
import com.dratetia.support.ad.utils.AdTracker
import com.dratetia.support.ad.view.AdViewContainer

/**
 * A GDT SDK ad of a zone, made by [GdtAdProvider] from the server's answer. The ad server's advert
 * id "appId;posId" gives the GDT placement (posId): rawId as the server sends it ("posId" or
 * "posId|1", the second part naming the full-screen form), adId the placement asked. The SDK's own
 * tracking URLs are pinged by [reportGdtExposure] and [reportGdtClick].
 */
class GDTAdData(
    id: String, name: String?, title: String?, text: String?, imgUrl: String?, cachedImagePath: String?,
    imgWidth: Int?, imgHeight: Int?, cachedImageUrls: List<String>?, imageDisplayType: ImageDisplayType,
    showPercent: Int, showUrls: List<String>, clickUrls: List<String>, otherUrls: List<String>,
    macroOpenTag: String?, macroCloseTag: String?, userAgent: String?, adType: AdType, showType: ShowType,
    sourceMark: String?, adLogo: String?, openUrl: String?, supplierId: String?, jscript: String?,
    videoUrl: String?, h5AfterVideo: String?, closeWait: Int?, skipWait: Int?, autoOpen: Int?,
    actionDesc: String?, avatar: String?, nickname: String?, extra: Any?, dplinkUrls: List<String>?,
    dplinkTryUrls: List<String>?, ext: Map<String, String>, openType: OpenType, deepLink: String?,
    extraTitle: String?, extraLogo: String?, dspId: String?, dwsUrls: List<String>, dweUrls: List<String>,
    instUrls: List<String>, packageName: String?, sdkExt: String?, sdkScreenShot: String?,
    val appId: String, val rawId: String, private val sdkClickUrls: List<String>,
    private val sdkShowUrls: List<String>, cached: Boolean
) : CLAdData(id, adType) {

    /**
     * Mutable so the placement actually asked can differ from the raw server value, for example
     * when rawId carries a "|1" suffix; it starts equal to rawId.
     */
    var adId: String = rawId

    val posId: String
        get() = adId

    init {
        // The title wins when the server sends both; name is used only when title is null.
        this.name = title ?: name
        content = text
        image = imgUrl
        source = sourceMark
        this.videoUrl = videoUrl
        this.openUrl = openUrl
        // Appends to the base's own lists rather than replacing them.
        getShowUrls().addAll(showUrls)
        getClickUrls().addAll(clickUrls)
        this.ext = ext
    }

    fun getPlacementId(): String = adId

    fun reportGdtExposure(container: AdViewContainer?) {
        AdTracker.trackExposure(container, sdkShowUrls)
    }

    fun reportGdtClick(container: AdViewContainer?) {
        AdTracker.trackClick(id, sdkClickUrls)
    }
}
