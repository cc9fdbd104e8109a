package com.dratetia.support.ad.business.listener

import com.dratetia.support.ad.data.AdData

/**
 * Hears a reward or full-screen video: ready to show, failed, shown, skipped, closed, played to the
 * end, clicked, reward earned. The controller's other names lead to these.
 */
interface AdShowListener {
    fun onPrepared(ad: AdData)

    fun onError(error: String?)

    fun onShow()

    fun onSkippedVideo()

    fun onComplete()

    fun onVideoComplete(ad: AdData)

    fun onClick()

    fun onSuccess()

    fun onReady(ad: AdData) = onPrepared(ad)

    fun onError() = onError(null)

    fun onClose(ad: AdData) = onComplete()
}
