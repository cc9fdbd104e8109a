/*
 * Receives exactly one of two outcomes from a zone's reward video check.
 */
package com.dratetia.support.ad.business.listener

/** Hears whether a zone has a reward video to show: its ad id, or no ad (with a code). */
interface AdLoadListener {
    fun onNoAd(code: Int)

    fun onHaveAd(id: String)
}
