package com.dratetia.support.ad.utils

/**
 * Counts how long the ad on screen stays there: started when an ad is shown, reset when it goes.
 */
class AdCounter {

    private var id: String? = null
    private var start = 0L

    /** Starts counting for the ad, as if it had been on screen for elapsed milliseconds already. */
    @JvmOverloads
    fun startCount(id: String?, elapsed: Long = 0L) {
        reset()
        this.id = id
        start = System.currentTimeMillis() - elapsed
    }

    /** Ends the count; gives how long the ad was on screen (0 when none was counted). */
    fun reset(): Long {
        val shown = if (id == null) 0L else System.currentTimeMillis() - start
        if (id != null) {
            AdLog.debug("ad $id on screen $shown ms")
        }
        id = null
        return shown
    }
}
