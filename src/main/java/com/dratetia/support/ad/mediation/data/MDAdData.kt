/*
 * Holds a mediation ad's placement; the base always gets AdType.Ad, and getPlacementId reads the
 * mutable adId that the SDK wrappers request.
 */
package com.dratetia.support.ad.mediation.data

import com.dratetia.support.ad.data.AdType
import com.dratetia.support.ad.data.CLAdData

/**
 * A mediation (Pangle's mediated SDKs) ad of a zone. rawId is the placement as the server sends it
 * ("id" or "id|1", the second part naming the full-screen form); adId, the placement asked,
 * starts as rawId.
 */
class MDAdData(id: String, val rawId: String) : CLAdData(id, AdType.Ad.INSTANCE) {

    var adId: String = rawId

    fun getPlacementId(): String = adId
}
