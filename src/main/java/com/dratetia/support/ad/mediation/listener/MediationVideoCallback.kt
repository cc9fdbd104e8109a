package com.dratetia.support.ad.mediation.listener

/** A reward video's show: shown, clicked, skipped, played to the end (onStart), rewarded (onSuccess), closed, or an error. */
interface MediationVideoCallback {
    fun onStart()
    fun onAdClick()
    fun onAdShow()
    fun onAdSkip()
    fun onError(message: String)
    fun onSuccess()
    fun onAdClose()
}
