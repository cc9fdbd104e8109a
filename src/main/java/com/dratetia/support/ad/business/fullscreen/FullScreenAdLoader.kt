/*
 * Loads one full-screen ad for an activity from a comma-separated list of ad ids, then shows it
 * when asked. loadAd fetches ad data through AdManager and, based on the platform type of the
 * first returned entry, hands it to one of five per-platform loaders; a group entry is tried entry
 * by entry through loadAdFromList. Each loader forwards platform events to the stored AdListener
 * and, on success, keeps the loaded platform object in interstitialAd. Each loader reports success
 * or failure through a Boolean callback, which decides whether a chain moves on or the caller gets
 * onError. showAd checks the runtime type of interstitialAd, so it has nothing to show until a
 * load has succeeded.
 */
package com.dratetia.support.ad.business.fullscreen

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.baidu.BaiduAdData
import com.dratetia.support.ad.baidu.listener.AdStatusListener
import com.dratetia.support.ad.baidu.ads.BaiduInterstitialAd
import com.dratetia.support.ad.business.listener.AdListener
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.data.AdGroupData
import com.dratetia.support.ad.gdt.listener.GdtAdListener
import com.dratetia.support.ad.gdt.data.GDTAdData
import com.dratetia.support.ad.gdt.data.GdtInterstitialWrapper
import com.dratetia.support.ad.ks.data.KsAdData
import com.dratetia.support.ad.ks.data.KsInterstitialWrapper
import com.dratetia.support.ad.ks.data.callback.RenderAdCallback
import com.dratetia.support.ad.load.AdLoadListener
import com.dratetia.support.ad.load.AdLoadMode
import com.dratetia.support.ad.mediation.listener.MDFullScreenVideoListener
import com.dratetia.support.ad.mediation.data.MDAdData
import com.dratetia.support.ad.mediation.data.MDSDKFSVideoWrapper
import com.dratetia.support.ad.pangolin.listener.PangolinFullScreenListener
import com.dratetia.support.ad.pangolin.data.PangolinAdData
import com.dratetia.support.ad.pangolin.data.PangolinFullScreenManager
import com.dratetia.support.ad.report.ReportUtils
import com.dratetia.support.clutils.utils.ActivityUtils

/**
 * The constructor activity is used to build every platform wrapper and is the fallback in showAd
 * for three of the five types.
 */
class FullScreenAdLoader(val activity: Activity) {
    /**
     * Holds the most recent successful result: either a raw TTFullScreenVideoAd or one of the four
     * wrapper objects. It stays null until a load succeeds, and loadAd does not reset it, so a new
     * load that fails leaves the earlier object in place.
     */
    private var interstitialAd: Any? = null
    /**
     * Replaced on every loadAd call. Platform callbacks read this field when an event fires, so
     * late events from an earlier load reach the newest listener.
     */
    private var adListener: AdListener? = null

    fun loadAd(adIds: String?, adListener: AdListener) {
        // Stored before validation, so both the early error returns below and every later callback
        // go to this listener.
        this.adListener = adListener
        if (TextUtils.isEmpty(adIds)) {
            adListener.onError()
            Log.e("", "adId is Empty")
            return
        }
        // Splits on commas with no trimming, so "a,b" becomes two ids and "a,,b" keeps an empty
        // middle id.
        val adIdArr = adIds!!.split(",").toTypedArray()
        if (adIdArr.isEmpty()) {
            adListener.onError()
            Log.e("", "adId is Empty")
            return
        }

        // Results arrive through the object below; onNoAd and onLoadFailed both end as the
        // caller's onError.
        AdManager.loadAdGroupData(adIdArr, object : AdLoadListener {
            override fun onAdLoaded(adDataList: List<AdData>) {
                // If the activity is destroyed before the data arrives, nothing is loaded and the
                // caller gets no callback at all.
                if (ActivityUtils.isDestroyed(activity)) {
                    return
                }
                // Only the first returned entry is used; any others are ignored. No entry is no ad.
                val adData = adDataList.firstOrNull()
                // A group holds several ads that are tried one after another
                if (adData is AdGroupData && adData.subAds != null) {
                    // The group is tried from index 0. Only this path calls
                    // ReportUtils.reportLoaded on success; single entries below never report it.
                    adData.subAds?.let { loadAdFromList(it) }
                } else if (adData is PangolinAdData) {
                    // A single entry gets no retry, so its failure goes straight to the caller as
                    // onError.
                    loadPangolinAd(adData) { success ->
                        if (!success) this@FullScreenAdLoader.adListener?.onError()
                    }
                } else if (adData is GDTAdData) {
                    loadGdtAd(adData) { success ->
                        if (!success) this@FullScreenAdLoader.adListener?.onError()
                    }
                } else if (adData is KsAdData) {
                    loadKsAd(adData) { success ->
                        if (!success) this@FullScreenAdLoader.adListener?.onError()
                    }
                } else if (adData is MDAdData) {
                    loadMdAd(adData) { success ->
                        if (!success) this@FullScreenAdLoader.adListener?.onError()
                    }
                } else if (adData is BaiduAdData) {
                    loadBaiduAd(adData) { success ->
                        if (!success) this@FullScreenAdLoader.adListener?.onError()
                    }
                } else {
                    // Reached for a null entry (empty list) and for any type not matched above.
                    this@FullScreenAdLoader.adListener?.onError()
                }
            }

            override fun onNoAd() {
                this@FullScreenAdLoader.adListener?.onError()
            }

            override fun onLoadFailed(adIds: Array<String>, adIdsStr: String?, exception: Throwable?) {
                this@FullScreenAdLoader.adListener?.onError()
            }

        }, AdLoadMode.Default, true)
    }

    // Loads the ads of the list in order until one of them succeeds
    private fun loadAdFromList(list: List<AdData>, nextIndex: Int = 0) {
        // Ends the chain once every entry has failed; an empty list reports onError at once.
        if (nextIndex >= (list.size)) {
            adListener?.onError()
            return
        }
        val adData = list[nextIndex]
        val nextShowIndex = nextIndex + 1
        // Captures the current entry and the next index. With three entries where the first two
        // fail, the chain runs index 0, then 1, then 2, and if index 2 succeeds, reportLoaded gets
        // the entry at index 2 together with the whole list.
        val onLoadListener: (Boolean) -> Unit = { result ->
            if (result) {
                ReportUtils.reportLoaded(adData, list)
            } else {
                loadAdFromList(list, nextShowIndex)
            }
        }
        // Each branch runs only one platform load at a time; the next entry starts only after the
        // previous one has reported false.
        when (adData) {
            is PangolinAdData -> loadPangolinAd(adData, onLoadListener)
            is GDTAdData -> loadGdtAd(adData, onLoadListener)
            is KsAdData -> loadKsAd(adData, onLoadListener)
            is MDAdData -> loadMdAd(adData, onLoadListener)
            is BaiduAdData -> loadBaiduAd(adData, onLoadListener)
            else -> onLoadListener.invoke(false)
        }
    }

    /**
     * loadResultListener gets true on success and false on failure. It is the
     * chain callback from loadAdFromList, or the direct error check in loadAd.
     */
    private fun loadPangolinAd(adData: PangolinAdData, loadResultListener: (Boolean) -> Unit) {
        // For this platform, onAdLoad counts as both loaded and rendered, and it stores the SDK's
        // own TTFullScreenVideoAd instead of a wrapper.
        PangolinFullScreenManager.load(activity, adData, object : PangolinFullScreenListener {
            override fun onAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
                interstitialAd = ttFullScreenVideoAd
                adListener?.onLoaded()
                adListener?.onRenderSuccess()
                loadResultListener.invoke(true)
            }

            override fun onShow() {
                adListener?.onShow()
            }

            override fun onAdClick() {
                adListener?.onClick()
            }

            // Skip and completion events are not forwarded to the caller.
            override fun onSkippedVideo() {

            }

            override fun onClose() {
                adListener?.onClose()
            }

            override fun onVideoComplete() {

            }

            override fun onError(code: Int, message: String?) {
                loadResultListener.invoke(false)
            }

        })
    }

    private fun loadGdtAd(adData: GDTAdData, loadResultListener: (Boolean) -> Unit) {
        // A new wrapper is built for each attempt and kept only after rendering succeeds.
        val gdtInterstitialWrapper = GdtInterstitialWrapper(activity)
        gdtInterstitialWrapper.load(adData, object : GdtAdListener {
            // Loading and rendering are separate here. onLoaded reaches the caller on load, but
            // success is reported only after rendering, so if an error follows the load, the
            // caller has already seen onLoaded while the chain moves on.
            override fun onAdLoad() {
                adListener?.onLoaded()
            }

            override fun onRenderSuccess() {
                interstitialAd = gdtInterstitialWrapper
                adListener?.onRenderSuccess()
                loadResultListener.invoke(true)
            }

            override fun onShow() {
                adListener?.onShow()
            }

            override fun onClick() {
                adListener?.onClick()
            }

            override fun onClose() {
                adListener?.onClose()
            }

            override fun onError(code: Int, message: String?) {
                loadResultListener.invoke(false)
            }
        })
    }

    /**
     * Follows the same two-step pattern as the GDT loader: onLoaded fires on load, and
     * interstitialAd is set and success reported only on onRenderSuccess.
     */
    private fun loadKsAd(adData: KsAdData, loadResultListener: (Boolean) -> Unit) {
        val ksInterstitialWrapper = KsInterstitialWrapper(activity)
        ksInterstitialWrapper.load(adData, object : RenderAdCallback {
            override fun onError(code: Int, message: String?) {
                loadResultListener.invoke(false)
            }

            override fun onAdLoad() {
                adListener?.onLoaded()
            }

            override fun onRenderSuccess() {
                interstitialAd = ksInterstitialWrapper
                adListener?.onRenderSuccess()
                loadResultListener.invoke(true)
            }

            override fun onShow() {
                adListener?.onShow()
            }

            override fun onClick() {
                adListener?.onClick()
            }

            override fun onClose() {
                adListener?.onClose()
            }
        })

    }

    /**
     * As with the Pangolin loader, a single onAdLoad event counts as both loaded and rendered.
     */
    private fun loadMdAd(adData: MDAdData, loadResultListener: (Boolean) -> Unit) {
        val fsVideoWrapper = MDSDKFSVideoWrapper(activity)
        fsVideoWrapper.load(adData, object : MDFullScreenVideoListener {
            override fun onAdLoad() {
                interstitialAd = fsVideoWrapper
                adListener?.onLoaded()
                adListener?.onRenderSuccess()
                loadResultListener.invoke(true)
            }

            override fun onShow() {
                adListener?.onShow()
            }

            override fun onAdClick() {
                adListener?.onClick()
            }

            override fun onClose() {
                adListener?.onClose()
            }

            // Video completion and skip events are not forwarded.
            override fun onVideoComplete() {

            }

            override fun onSkippedVideo() {

            }

            override fun onError(code: Int, msg: String?) {
                loadResultListener.invoke(false)
            }

        })
    }

    private fun loadBaiduAd(adData: BaiduAdData, loadResultListener: (Boolean) -> Unit) {
        // The activity is passed both to the constructor and to load.
        val baiduInterstitialAd = BaiduInterstitialAd(activity)
        baiduInterstitialAd.load(activity, adData, object : AdStatusListener {
            override fun onADLoaded() {
                interstitialAd = baiduInterstitialAd
                adListener?.onLoaded()
                adListener?.onRenderSuccess()
                loadResultListener.invoke(true)
            }

            override fun onAdClick() {
                adListener?.onClick()
            }

            // Exposure is what this loader treats as the ad being shown.
            override fun onADExposed() {
                adListener?.onShow()
            }

            override fun onAdClose() {
                adListener?.onClose()
            }

            // This reports the error straight to the caller without calling loadResultListener,
            // so a group does not move on to its next entry here.
            override fun onAdError(error: String) {
                adListener?.onError()
            }

            // Both no-fill and load failure report false, so a group chain moves on to its next
            // entry.
            override fun onNoAd(errorCode: Int, message: String?) {
                loadResultListener.invoke(false)
            }

            override fun onAdFailed(errorCode: Int, errorMsg: String?) {
                loadResultListener.invoke(false)
            }

        })
    }

    /**
     * The optional activity is used for showing. Pangolin, MD and Baidu fall back to the
     * constructor activity when it is null, while the KS and GDT wrappers receive the argument as
     * given, possibly null. When interstitialAd is null or of another type, no branch matches and
     * nothing happens. interstitialAd stays set after showing.
     */
    fun showAd(activity: Activity? = null) {
        when (interstitialAd) {
            is TTFullScreenVideoAd -> {
                (interstitialAd as TTFullScreenVideoAd).showFullScreenVideoAd(activity
                        ?: this.activity)
            }
            is KsInterstitialWrapper -> {
                (interstitialAd as KsInterstitialWrapper).show(activity)
            }
            is GdtInterstitialWrapper -> {
                (interstitialAd as GdtInterstitialWrapper).show(activity)
            }
            is MDSDKFSVideoWrapper -> {
                (interstitialAd as MDSDKFSVideoWrapper).show(activity ?: this.activity)
            }
            is BaiduInterstitialAd -> {
                (interstitialAd as BaiduInterstitialAd).show(activity ?: this.activity)
            }
        }
    }
}
