/*
 * Thread-safe slot per zone: setting a zone again replaces its earlier ad, and get gives null for
 * a zone never set.
 */
package com.dratetia.support.ad.data

import java.util.concurrent.ConcurrentHashMap

/** The last ad loaded for each zone (a group's first ad). */
object AdCache {

    private val ads = ConcurrentHashMap<String, AdData>()

    operator fun set(id: String, ad: AdData) {
        ads[id] = ad
    }

    operator fun get(id: String): AdData? = ads[id]
}
