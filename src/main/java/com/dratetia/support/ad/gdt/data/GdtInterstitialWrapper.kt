/*
 * Drives one GDT interstitial per wrapper instance. load records the request in AdStateStore,
 * creates the SDK ad for the placement, stores it in interstitialAD and starts loading. It
 * translates the SDK callbacks into GdtAdListener events, and exposures and clicks also ping the
 * ad's SDK tracking URLs. show plays whichever SDK ad load stored most recently, so each new load
 * replaces the one a later show will play.
 */
package com.dratetia.support.ad.gdt.data

import android.app.Activity
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.gdt.listener.GdtAdListener
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.dratetia.support.clutils.utils.ActivityUtils

/** One GDT interstitial: load reports loaded, then rendered (ready to show); show plays the last one loaded. */
class GdtInterstitialWrapper(private val activity: Activity) {

    private var interstitialAD: UnifiedInterstitialAD? = null

    fun load(ad: GDTAdData, listener: GdtAdListener) {
        AdStateStore.recordRequest(ad)
        AdEventLogger.logEvent(activity, "bu_video_ads", "开始广点通插屏_" + ad.id)
        val sdkAd = UnifiedInterstitialAD(activity, ad.getPlacementId(), object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                AdStateStore.recordResult(ad, true)
                listener.onAdLoad()
            }

            override fun onRenderSuccess() = listener.onRenderSuccess()

            // A render failure reaches the listener as an error with code -1, because this
            // callback carries no code.
            override fun onRenderFail() = listener.onError(-1, "render fail")

            override fun onNoAD(error: AdError?) {
                AdStateStore.recordResult(ad, false)
                AdEventLogger.logEvent(activity, "bu_video_ads", "广点通插屏返回失败code:" + error?.errorCode + "_" + ad.id)
                // A missing SDK error becomes code -1 with a null message.
                listener.onError(error?.errorCode ?: -1, error?.errorMsg)
            }

            override fun onADExposure() {
                ad.reportGdtExposure(EmptyAdView(activity))
                listener.onShow()
            }

            override fun onADClicked() {
                ad.reportGdtClick(EmptyAdView(activity))
                listener.onClick()
            }

            override fun onADClosed() = listener.onClose()

            override fun onVideoCached() {}

            override fun onADOpened() {}

            override fun onADLeftApplication() {}
        })
        // Stored before loading starts, so a show made after onRenderSuccess finds this ad.
        interstitialAD = sdkAd
        sdkAd.loadFullScreenAD()
    }

    /** Shows on the activity given, else on the one the wrapper was made with. */
    fun show(activity: Activity?) {
        val host = activity ?: this.activity
        // A destroyed host activity cannot present the ad, so show returns without doing anything.
        if (ActivityUtils.isDestroyed(host)) {
            return
        }
        // Does nothing if load was never called.
        interstitialAD?.showFullScreenAD(host)
    }
}
