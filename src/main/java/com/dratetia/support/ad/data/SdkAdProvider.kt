/*
 * The bundled AdDataFactory, which picks the Baidu, Kuaishou, Pangle or mediation ad class by
 * sdkId.
 */
package com.dratetia.support.ad.data

import com.dratetia.support.ad.baidu.BaiduAdData
import com.dratetia.support.ad.ks.data.KsAdData
import com.dratetia.support.ad.mediation.data.MDAdData
import com.dratetia.support.ad.model.AdInfo
import com.dratetia.support.ad.pangolin.data.PangolinAdData

/**
 * Makes the Baidu, Kuaishou, Pangle and mediation placements of the server's answer (sdkId 2 to 5)
 * into their ad data: the placement is the supplier's advertId, and a Baidu placement takes the
 * ext as its extra parameters. Other sdkIds, or no advertId, give null.
 */
class SdkAdProvider : AdDataFactory {

    override fun loadAd(id: String, adInfo: AdInfo): AdData? {
        val sdk = adInfo.sdkResponse ?: return null
        // The placement comes from the SDK response's own supplierAdvert, while the tracking URLs
        // below come from adInfo's.
        val placement = sdk.supplierAdvert?.advertId ?: return null
        // For example, sdkId 3 gives a KsAdData whose raw id and adId are both the advertId.
        val ad = when (sdk.sdkId) {
            2 -> BaiduAdData(id, placement).apply { extraParams = sdk.ext }
            3 -> KsAdData(id, placement)
            4 -> PangolinAdData(id, placement)
            5 -> MDAdData(id, placement)
            else -> return null
        }
        // Added after construction, since every subclass starts with empty lists.
        adInfo.supplierAdvert?.showUrls?.let { ad.showUrls.addAll(it) }
        adInfo.supplierAdvert?.clickUrls?.let { ad.clickUrls.addAll(it) }
        return ad
    }
}
