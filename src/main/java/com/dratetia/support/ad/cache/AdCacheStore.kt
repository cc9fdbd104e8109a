/*
 * Thread-safe map from a loaded ad's id to its waterfall group.
 */
package com.dratetia.support.ad.cache

import com.dratetia.support.ad.data.AdData
import java.util.concurrent.ConcurrentHashMap

/** The ad of a waterfall group that loaded, kept with its group (by the ad's id). */
object AdCacheStore {

    private val groups = ConcurrentHashMap<String, List<AdData>>()

    fun cacheAds(ad: AdData, group: List<AdData>) {
        // An ad without an id is skipped, and a second ad with the same id replaces the stored
        // group.
        groups[ad.id ?: return] = group
    }
}
