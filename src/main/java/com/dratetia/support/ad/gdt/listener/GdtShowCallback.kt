/*
 * Receives the events of the one reward video that showAd is currently playing.
 */
package com.dratetia.support.ad.gdt.listener

/** A reward video's show: shown, clicked, played to the end (onVideoComplete), rewarded (onSuccess), closed, or an error. */
interface GdtShowCallback {
    fun onVideoComplete()
    fun onAdClick()
    fun onAdShow()
    fun onError(message: String)
    fun onSuccess()
    fun onAdClose()
}
