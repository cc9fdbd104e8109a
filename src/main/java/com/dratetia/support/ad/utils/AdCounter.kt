package com.dratetia.support.ad.utils

/**
 * Counts how long the ad on screen stays there: started when an ad is shown, reset when it goes.
 */
class AdCounter {

    private var id: String? = null
    private var start = 0L

    /** Starts counting for the ad. */
    fun startCount(id: String?) {
        reset()
        this.id = id
        start = System.currentTimeMillis()
    }

    /** Ends the count, logging how long the ad was on screen. */
    fun reset() {
        if (id != null) {
            AdLog.debug("ad $id on screen ${System.currentTimeMillis() - start} ms")
        }
        id = null
    }
}
