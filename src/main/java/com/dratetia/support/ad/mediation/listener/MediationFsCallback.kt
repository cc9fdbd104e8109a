/*
 * Receives the events of MDSDKFSVideoWrapper's adapter load; show may follow onReady.
 */
package com.dratetia.support.ad.mediation.listener

/** [MDFullScreenVideoListener] with the load reported as onReady and a click as onClick. */
interface MediationFsCallback {
    fun onReady()
    fun onClick()
    fun onClose()
    fun onError(code: Int, msg: String?)
    fun onShow()
    fun onSkippedVideo()
    fun onVideoComplete()
}
