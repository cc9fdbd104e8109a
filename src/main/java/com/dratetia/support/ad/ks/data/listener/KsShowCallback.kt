package com.dratetia.support.ad.ks.data.listener

/** A KS reward video's show: shown (play start), clicked, skipped, played to the end (onStart), rewarded (onSuccess), closed, or an error. */
interface KsShowCallback {
    fun onStart()
    fun onSkip()
    fun onAdClick()
    fun onAdShow()
    fun onError()
    fun onSuccess()
    fun onAdClose()
}
