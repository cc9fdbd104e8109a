/*
 * Filled by MDSDKFSVideoWrapper.load; onError fires only for a failed load, never for playback.
 */
package com.dratetia.support.ad.mediation.listener

/** A full-screen video's load (onAdLoad), then its show: shown, clicked, skipped, complete, closed; or a load error. */
interface MDFullScreenVideoListener {
    fun onAdLoad()
    fun onShow()
    fun onAdClick()
    fun onClose()
    fun onVideoComplete()
    fun onSkippedVideo()
    fun onError(code: Int, msg: String?)
}
