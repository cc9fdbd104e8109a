/*
 * Loads one mediation full-screen video and reports it through either of two listener types. The
 * MDFullScreenVideoListener load records the request and result in AdStateStore. It attaches an
 * interaction listener that reports show and bar click to the MDAdData, stores the SDK ad and
 * signals onAdLoad. The MediationFsCallback overload only adapts that callback onto the first
 * load. show plays the stored ad on the given activity or the wrapper's own.
 */
package com.dratetia.support.ad.mediation.data

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.mediation.listener.MDFullScreenVideoListener
import com.dratetia.support.ad.mediation.listener.MediationFsCallback
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView

/** One mediation full-screen video: load reports it ready, show plays it on the activity given or the wrapper's own. */
class MDSDKFSVideoWrapper(private val activity: Activity) {

    private var fullScreenAd: TTFullScreenVideoAd? = null

    fun load(ad: MDAdData, listener: MDFullScreenVideoListener) {
        AdStateStore.recordRequest(ad)
        AdEventLogger.logEvent(activity, "bu_video_ads", "开始聚合全屏_" + ad.id)
        TTAdNative(activity).loadFullScreenVideoAd(ad.getPlacementId(), object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                AdStateStore.recordResult(ad, false)
                AdEventLogger.logEvent(activity, "bu_video_ads", "聚合全屏返回失败code:" + code + "_" + ad.id)
                listener.onError(code, message)
            }

            override fun onFullScreenVideoAdLoad(sdkAd: TTFullScreenVideoAd) {
                AdStateStore.recordResult(ad, true)
                sdkAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        ad.onShow(EmptyAdView(activity))
                        listener.onShow()
                    }

                    // A click on the video bar counts as the ad's click.
                    override fun onAdVideoBarClick() {
                        ad.reportClick(EmptyAdView(activity))
                        listener.onAdClick()
                    }

                    override fun onAdClose() = listener.onClose()

                    override fun onVideoComplete() = listener.onVideoComplete()

                    override fun onSkippedVideo() = listener.onSkippedVideo()
                })
                // Stored before onAdLoad, so a caller may show straight from that callback.
                fullScreenAd = sdkAd
                listener.onAdLoad()
            }
        })
    }

    /**
     * Adapter overload: onAdLoad becomes onReady and onAdClick becomes onClick, while every other
     * event keeps its name and arguments.
     */
    fun load(ad: MDAdData, callback: MediationFsCallback) {
        load(ad, object : MDFullScreenVideoListener {
            override fun onAdLoad() = callback.onReady()
            override fun onShow() = callback.onShow()
            override fun onAdClick() = callback.onClick()
            override fun onClose() = callback.onClose()
            override fun onVideoComplete() = callback.onVideoComplete()
            override fun onSkippedVideo() = callback.onSkippedVideo()
            override fun onError(code: Int, msg: String?) = callback.onError(code, msg)
        })
    }

    /**
     * Does nothing until a load has succeeded; a later successful load replaces the ad that is
     * played.
     */
    fun show(activity: Activity = this.activity) {
        fullScreenAd?.showFullScreenVideoAd(activity)
    }
}
