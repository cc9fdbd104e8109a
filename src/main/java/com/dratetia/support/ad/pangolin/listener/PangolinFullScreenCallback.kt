package com.dratetia.support.ad.pangolin.listener

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** [PangolinFullScreenListener] with the load reported as onAdLoaded. */
interface PangolinFullScreenCallback {
    fun onAdLoaded(ad: TTFullScreenVideoAd)
    fun onShow()
    fun onAdClick()
    fun onSkippedVideo()
    fun onClose()
    fun onVideoComplete()
    fun onError(code: Int, msg: String?)
}
