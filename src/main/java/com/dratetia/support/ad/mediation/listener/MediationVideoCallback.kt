/*
 * Receives MDSDKVideoWrapper.show events; onError also covers a missing ad, a playback error and
 * an unverified reward.
 */
package com.dratetia.support.ad.mediation.listener

/** A reward video's show: shown, clicked, skipped, played to the end (onVideoComplete), rewarded (onSuccess), closed, or an error. */
interface MediationVideoCallback {
    fun onVideoComplete()
    fun onAdClick()
    fun onAdShow()
    fun onAdSkip()
    fun onError(message: String)
    fun onSuccess()
    fun onAdClose()
}
