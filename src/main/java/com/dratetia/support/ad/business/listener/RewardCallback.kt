/*
 * Outcomes of one shown reward video, reported back to the code that started it.
 */
package com.dratetia.support.ad.business.listener

/** Hears a reward video shown: failed, closed, played to the end, reward earned. */
interface RewardCallback {
    fun fail()

    fun complete()

    fun onVideoComplete()

    fun success()
}
