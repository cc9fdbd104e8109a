/*
 * Loads one KS full-screen video through the KS load manager and reports it with RenderAdCallback
 * events. On a non-empty answer it takes the first ad and attaches an interaction listener that
 * reports play start and click to the KsAdData and the callback. It then stores the ad and reports
 * it as loaded and rendered at once. show plays the stored ad on a live activity.
 */
package com.dratetia.support.ad.ks.data

import android.app.Activity
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.ks.data.callback.RenderAdCallback
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView
import com.dratetia.support.clutils.utils.ActivityUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

/** One KS full-screen video as an interstitial: load reports loaded and ready to show; show plays the last one loaded. */
class KsInterstitialWrapper(private val activity: Activity) {

    private var fullScreenAd: KsFullScreenVideoAd? = null

    fun load(ad: KsAdData, callback: RenderAdCallback) {
        AdStateStore.recordRequest(ad)
        AdEventLogger.logEvent(activity, "bu_video_ads", "开始快手插屏_" + ad.id)
        // The placement must be a decimal number; otherwise String.toLong throws
        // NumberFormatException before the SDK is asked.
        val scene = KsScene.Builder(ad.placementId.toLong()).build()
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                AdStateStore.recordResult(ad, false)
                AdEventLogger.logEvent(activity, "bu_video_ads", "快手插屏返回失败code:" + code + "_" + ad.id)
                callback.onError(code, msg)
            }

            override fun onFullScreenVideoResult(list: List<KsFullScreenVideoAd>?) {}

            override fun onFullScreenVideoAdLoad(list: List<KsFullScreenVideoAd>?) {
                // Only the first returned ad is used; a null or empty list counts as a failure
                // with code -1.
                val sdkAd = list?.firstOrNull()
                if (sdkAd == null) {
                    AdStateStore.recordResult(ad, false)
                    callback.onError(-1, "返回为空")
                    return
                }
                AdStateStore.recordResult(ad, true)
                sdkAd.setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onVideoPlayStart() {
                        ad.setShowView(EmptyAdView(activity))
                        callback.onShow()
                    }

                    override fun onAdClicked() {
                        ad.setClickView(EmptyAdView(activity))
                        callback.onClick()
                    }

                    override fun onPageDismiss() = callback.onClose()

                    override fun onVideoPlayEnd() {}

                    override fun onVideoPlayError(what: Int, extra: Int) {}

                    override fun onSkippedVideo() {}
                })
                // Stored before the callbacks, so a show made from onAdLoad or onRenderSuccess
                // finds it.
                fullScreenAd = sdkAd
                // Both events fire together, so callers that wait for onRenderSuccess, as with the
                // GDT wrapper, can show right away.
                callback.onAdLoad()
                callback.onRenderSuccess()
            }
        })
    }

    /** Shows on the activity given, else on the one the wrapper was made with. */
    fun show(activity: Activity?) {
        val host = activity ?: this.activity
        // A destroyed host activity cannot present the ad, so show then does nothing.
        if (ActivityUtils.isDestroyed(host)) {
            return
        }
        fullScreenAd?.showFullScreenVideoAd(host, null)
    }
}
