/*
 * Receives the events of one show started by KsRewardAdManager.show; onError carries no code or
 * message.
 */
package com.dratetia.support.ad.ks.data.listener

/** A KS reward video's show: shown (play start), clicked, skipped, played to the end (onVideoComplete), rewarded (onSuccess), closed, or an error. */
interface KsShowCallback {
    fun onVideoComplete()
    fun onSkip()
    fun onAdClick()
    fun onAdShow()
    fun onError()
    fun onSuccess()
    fun onAdClose()
}
