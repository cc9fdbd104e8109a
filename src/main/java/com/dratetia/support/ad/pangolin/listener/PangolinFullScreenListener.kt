package com.dratetia.support.ad.pangolin.listener

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** A full-screen video's load (onAdLoad), then its show: shown, clicked, skipped, complete, closed; or a load error. */
interface PangolinFullScreenListener {
    fun onAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd)
    fun onShow()
    fun onAdClick()
    fun onSkippedVideo()
    fun onClose()
    fun onVideoComplete()
    fun onError(code: Int, message: String?)
}
