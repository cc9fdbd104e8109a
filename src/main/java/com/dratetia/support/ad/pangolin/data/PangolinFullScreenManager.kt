package com.dratetia.support.ad.pangolin.data

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.pangolin.listener.PangolinFullScreenCallback
import com.dratetia.support.ad.pangolin.listener.PangolinFullScreenListener
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView

/** Loads a Pangolin full-screen video, its show's events going to the listener given; shows a loaded one. */
object PangolinFullScreenManager {

    fun load(activity: Activity, ad: PangolinAdData, listener: PangolinFullScreenListener) {
        AdStateStore.recordRequest(ad)
        AdEventLogger.logEvent(activity, "bu_video_ads", "开始头条全屏_" + ad.id)
        TTAdNative(activity).loadFullScreenVideoAd(ad.getPlacementId(), object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                AdStateStore.recordResult(ad, false)
                AdEventLogger.logEvent(activity, "bu_video_ads", "头条全屏返回失败code:" + code + "_" + ad.id)
                listener.onError(code, message)
            }

            override fun onFullScreenVideoAdLoad(fullScreenAd: TTFullScreenVideoAd) {
                AdStateStore.recordResult(ad, true)
                fullScreenAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        ad.reportPangolinExposure(EmptyAdView(activity))
                        listener.onShow()
                    }

                    override fun onAdVideoBarClick() {
                        ad.reportPangolinClick(EmptyAdView(activity))
                        listener.onAdClick()
                    }

                    override fun onAdClose() = listener.onClose()

                    override fun onVideoComplete() = listener.onVideoComplete()

                    override fun onSkippedVideo() = listener.onSkippedVideo()
                })
                listener.onAdLoad(fullScreenAd)
            }
        })
    }

    fun load(activity: Activity, ad: PangolinAdData, callback: PangolinFullScreenCallback) {
        load(activity, ad, object : PangolinFullScreenListener {
            override fun onAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) = callback.onAdLoaded(ttFullScreenVideoAd)
            override fun onShow() = callback.onShow()
            override fun onAdClick() = callback.onAdClick()
            override fun onSkippedVideo() = callback.onSkippedVideo()
            override fun onClose() = callback.onClose()
            override fun onVideoComplete() = callback.onVideoComplete()
            override fun onError(code: Int, message: String?) = callback.onError(code, message)
        })
    }

    fun show(activity: Activity, fullScreenAd: TTFullScreenVideoAd) {
        fullScreenAd.showFullScreenVideoAd(activity)
    }
}
