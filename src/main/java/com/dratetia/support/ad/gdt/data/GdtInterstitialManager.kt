/*
 * Runs a one-shot GDT full-screen interstitial load and keeps no state between calls. load records
 * the request, builds the SDK object for the ad's placement and starts loading, forwarding each
 * SDK callback to the caller's GdtInterstitialCallback. Results go to AdStateStore: success on
 * receive, failure on no ad. Exposures and clicks also ping the ad's SDK tracking URLs. The SDK
 * object comes back through onADLoaded, and the caller must pass it to show.
 */
package com.dratetia.support.ad.gdt.data

import android.app.Activity
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.gdt.listener.GdtInterstitialCallback
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

/** Loads a GDT interstitial (full-screen video) for the reward flow, handing on the SDK's callbacks; shows a loaded one. */
object GdtInterstitialManager {

    fun load(activity: Activity, ad: GDTAdData, callback: GdtInterstitialCallback) {
        AdStateStore.recordRequest(ad)
        AdEventLogger.logEvent(activity, "bu_video_ads", "开始广点通全屏_" + ad.id)
        // Declared before construction so the listener can hand this same object back in
        // onADReceive; the listener reads the variable when it is called, not when it is created.
        var interstitialAD: UnifiedInterstitialAD? = null
        interstitialAD = UnifiedInterstitialAD(activity, ad.getPlacementId(), object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                AdStateStore.recordResult(ad, true)
                callback.onADLoaded(interstitialAD)
            }

            override fun onVideoCached() = callback.onVideoCached()

            override fun onNoAD(error: AdError?) {
                AdStateStore.recordResult(ad, false)
                AdEventLogger.logEvent(activity, "bu_video_ads", "广点通全屏返回失败code:" + error?.errorCode + "_" + ad.id)
                // Unlike the wrapper, the code and message stay null here when the SDK sends no
                // error.
                callback.onADError(error?.errorCode, error?.errorMsg)
            }

            override fun onADOpened() = callback.onADOpened()

            override fun onADExposure() {
                ad.reportGdtExposure(EmptyAdView(activity))
                callback.onADExposure()
            }

            override fun onADClicked() {
                ad.reportGdtClick(EmptyAdView(activity))
                callback.onADClicked()
            }

            override fun onADLeftApplication() = callback.onADLeftApplication()

            override fun onADClosed() = callback.onADClosed()

            override fun onRenderSuccess() {}

            override fun onRenderFail() {}
        })
        interstitialAD.loadFullScreenAD()
    }

    fun show(activity: Activity, interstitialAD: UnifiedInterstitialAD) {
        interstitialAD.showFullScreenAD(activity)
    }
}
