package com.dratetia.support.ad.pangolin.listener

/** A reward video's show: shown, clicked, skipped, played to the end (onVideoComplete), rewarded (onSuccess), closed, or an error. */
interface PangolinRewardShowCallback {
    fun onVideoComplete()
    fun onAdClick()
    fun onAdShow()
    fun onAdSkip()
    fun onError()
    fun onSuccess()
    fun onAdClose()
}
