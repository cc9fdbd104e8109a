package com.dratetia.support.ad.pangolin.data

import com.dratetia.support.ad.data.AdType
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.view.AdViewContainer

/**
 * A Pangolin (Pangle) SDK ad of a zone. rawId is the placement as the server sends it ("id" or
 * "id|1", the second part naming the full-screen form); adId, the code id asked (several ids
 * joined by ';' for an express banner), starts as rawId.
 */
class PangolinAdData(id: String, val rawId: String) : CLAdData(id, AdType.Ad.INSTANCE) {

    var adId: String = rawId

    val posId: String
        get() = adId

    fun getPlacementId(): String = adId

    fun reportPangolinExposure(container: AdViewContainer?) {
        onShow(container)
    }

    fun reportPangolinClick(container: AdViewContainer?) {
        reportClick(container)
    }
}
