/*
 * onLoadFailed gets the failed zone ids both as an array and as a string, with a nullable cause.
 */
package com.dratetia.support.ad.load

import com.dratetia.support.ad.data.AdData

/** Hears the result of loading zones, once: ads, no ad, or the zones that failed. */
interface AdLoadListener {
    fun onAdLoaded(adDataList: List<AdData>)

    fun onNoAd()

    fun onLoadFailed(adIds: Array<String>, adIdsStr: String?, exception: Throwable?)
}
