/*
 * Loads one reward or full-screen video ad for an activity and later shows it through whichever ad
 * SDK supplied it. show and loadAdById pass an AdData to handleAd, which picks a loader from the
 * AdData subtype and a flag in rawId, stores the loaded SDK object or wrapper in adObject and
 * reports through a VideoAdTimeout. Groups go through loadAdList, which tries sub-ads in order.
 * showAd dispatches on the runtime type of adObject, updates the shared state in AdReportManager
 * and forwards playback events to the listener field. A load must succeed and set currentAdData
 * before showAd can succeed, and every callback reads listener when it fires.
 */
package com.dratetia.support.ad.business.fullscreen

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.baidu.BaiduAdData
import com.dratetia.support.ad.baidu.ads.BaiduRewardVideoAd
import com.dratetia.support.ad.baidu.ads.FullScreenVideoLoader
import com.dratetia.support.ad.baidu.listener.AdDataCallback
import com.dratetia.support.ad.baidu.listener.AdListener
import com.dratetia.support.ad.baidu.listener.SplashListener
import com.dratetia.support.ad.business.listener.AdShowListener
import com.dratetia.support.ad.business.utils.AdReflectionHelper
import com.dratetia.support.ad.business.utils.AdReportManager
import com.dratetia.support.ad.business.utils.DeepLinkManager
import com.dratetia.support.ad.business.utils.VideoAdRegistry
import com.dratetia.support.ad.cache.AdCacheStore
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.data.AdGroupData
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.gdt.data.GDTAdData
import com.dratetia.support.ad.gdt.data.GdtInterstitialManager
import com.dratetia.support.ad.gdt.data.GdtRewardAdData
import com.dratetia.support.ad.gdt.listener.GdtInterstitialCallback
import com.dratetia.support.ad.gdt.listener.GdtListCallback
import com.dratetia.support.ad.gdt.listener.GdtShowCallback
import com.dratetia.support.ad.gdt.util.AdPackageChecker
import com.dratetia.support.ad.ks.data.KsAdData
import com.dratetia.support.ad.ks.data.KsFullScreenAdManager
import com.dratetia.support.ad.ks.data.KsRewardAdManager
import com.dratetia.support.ad.ks.data.callback.FullScreenAdCallback
import com.dratetia.support.ad.ks.data.listener.KsShowCallback
import com.dratetia.support.ad.ks.data.callback.RewardVideoAdCallback
import com.dratetia.support.ad.mediation.data.MDAdData
import com.dratetia.support.ad.mediation.data.MDSDKFSVideoWrapper
import com.dratetia.support.ad.mediation.data.MDSDKVideoWrapper
import com.dratetia.support.ad.mediation.listener.MediationAdCallback
import com.dratetia.support.ad.mediation.listener.MediationFsCallback
import com.dratetia.support.ad.mediation.listener.MediationVideoCallback
import com.dratetia.support.ad.pangolin.data.PangolinAdData
import com.dratetia.support.ad.pangolin.data.PangolinFullScreenManager
import com.dratetia.support.ad.pangolin.data.PangolinRewardManager
import com.dratetia.support.ad.pangolin.listener.PangolinFullScreenCallback
import com.dratetia.support.ad.pangolin.listener.PangolinRewardLoadCallback
import com.dratetia.support.ad.pangolin.listener.PangolinRewardShowCallback
import com.dratetia.support.ad.load.AdLoadListener
import com.dratetia.support.ad.load.AdLoadMode
import com.dratetia.support.ad.view.AdInteractionListener
import com.dratetia.support.clutils.utils.ActivityUtils
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

/**
 * Controller for reward (full-screen video) ads.
 *
 * This controller manages:
 * - Loading reward ads from all SDK platforms (Pangolin, GDT, KS, Mediation, Baidu, DratetiaAd)
 * - Keeping the loaded ad object for later display
 * - Showing reward ads with platform-specific interaction listeners
 * - Walking through ad group lists until one ad loads
 *
 * Usage:
 * ```kotlin
 * val controller = RewardAdController(activity)
 * controller.show(adData, adShowListener, autoRetry = true)
 * // Later, when user triggers ad display:
 * controller.showAd(adId)
 * ```
 */
class RewardAdController(private val activity: Activity) {

    /** The currently loaded ad object (platform-specific) */
    private var adObject: Any? = null

    /** The original ad data for the currently loaded ad */
    private var currentAdData: AdData? = null

    /** Listener for show events */
    private var listener: AdShowListener? = null

    /**
     * Check if the reward ad is enabled.
     *
     * @return true if the ad can be shown
     */
    fun isAdEnabled(): Boolean {
        // Only a KsRewardVideoAd is asked whether it is still usable. Every other type, and a null
        // adObject, reports true, so this result alone does not mean an ad is loaded.
        return if (adObject is KsRewardVideoAd) {
            (adObject as KsRewardVideoAd).isAdEnable()
        } else {
            true
        }
    }

    /**
     * Load and prepare a reward ad without showing it.
     *
     * @param adInfo the ad data to load
     * @param listener listener for loading results
     * @param autoRetry passed on to [loadAdList] when the ad is an ad group
     */
    fun show(adInfo: AdData, listener: AdShowListener, autoRetry: Boolean) {
        // The listener is stored before the destroyed check, so it replaces the previous one even
        // when nothing gets loaded. Callbacks registered by earlier loads read this field, so they
        // will also report to the new listener.
        this.listener = listener

        // Nothing is reported when the activity is already destroyed: neither onReady nor onError
        // fires.
        if (ActivityUtils.isDestroyed(activity)) return

        // Clearing adObject makes showAd return false until this load stores a new object, so an
        // ad from an earlier load cannot be shown. currentAdData keeps its old value meanwhile,
        // but showAd also needs a non-null adObject.
        adObject = null

        // A group is resolved by trying its sub-ads in order. autoRetry only matters on this path,
        // where it decides whether the winning ad is cached together with its list.
        if (adInfo is AdGroupData) {
            val list = adInfo.getSubAds()
            list?.let { loadAdList(it, 0, autoRetry) }
            return
        }

        // currentAdData is set only on success, after handleAd has already stored adObject, so
        // showAd sees both once onReady fires.
        handleAd(adInfo) { ad, success ->
            if (success) {
                currentAdData = ad
                listener.onReady(ad)
            } else {
                // For a single ad there is no retry: one failed load ends in this error.
                listener.onError("无有效广告！")
            }
        }
    }

    /**
     * Load multiple ads in sequence until one succeeds.
     *
     * @param list the ad list to load from
     * @param index starting position in the list
     * @param autoRetry whether the loaded ad is stored together with the list in [AdCacheStore]
     */
    private fun loadAdList(list: List<AdData>, index: Int = 0, autoRetry: Boolean = true) {
        // Reached once every entry has failed, or at once for an empty list. Example with three
        // entries that all fail: indexes 0, 1 and 2 each recurse from their failure callback, and
        // index 3 lands here.
        if (index >= list.size) {
            // All ads failed, try the first one as fallback
            if (list.isEmpty() || list[0].videoUrl.isNullOrBlank()) {
                listener?.onError("无有效广告！")
            } else {
                // The fallback stores the AdData itself as adObject. It matches none of the SDK
                // types in showAd, so it reaches that method's final branch, which hands it to
                // VideoAdRegistry as a CLAdData.
                currentAdData = list[0]
                adObject = currentAdData
                listener?.onReady(currentAdData!!)
            }
            return
        }

        // The next attempt starts only from inside this callback, so loads run one at a time and
        // the list order is the order of preference. Example: with [A, B, C] where A fails and B
        // loads, C is never requested and B becomes currentAdData.
        handleAd(list[index]) { adData, success ->
            if (success) {
                if (autoRetry) {
                    // The cache receives both the winning ad and the full list it came from.
                    AdCacheStore.cacheAds(adData, list)
                }
                currentAdData = adData
                // listener is read as a field, so a show() or loadAdById call made while this
                // chain is still running sends the result to the newer listener.
                listener?.onReady(currentAdData!!)
            } else {
                loadAdList(list, index + 1, autoRetry)
            }
        }
    }

    /**
     * Handle loading a single ad by its type and raw ID.
     *
     * @param adData the ad data to load
     * @param callback called with the ad data and success status
     */
    private fun handleAd(adData: AdData, callback: (AdData, Boolean) -> Unit) {
        // Every branch below reports through sdkTimeout.finish, which was built around callback,
        // rather than calling callback directly.
        val sdkTimeout = VideoAdTimeout(adData, callback)
        when (adData) {
            is PangolinAdData -> {
                // rawId carries an optional flag after '|'. Example: '123|1' splits to ['123',
                // '1'], so the full-screen loader runs with adId set to '123' and ad type 2 is
                // recorded. '123' or '123|0' takes the reward loader with ad type 1.
                val split = adData.rawId.split("|")
                if (split.size > 1 && split[1] == "1") {
                    AdReportManager.setAdType(2)
                    // adId is overwritten on the AdData object itself, so the id without the flag
                    // stays on it after this call.
                    adData.adId = split[0]
                    loadPangolinAd(adData) { success ->
                        sdkTimeout.finish(adData, success)
                    }
                } else {
                    AdReportManager.setAdType(1)
                    // The reward manager answers with a map keyed by ad id. Only an entry for this
                    // ad's id counts as loaded; entries for other ids are ignored.
                    PangolinRewardManager.load(activity, listOf(adData), object : PangolinRewardLoadCallback {
                        override fun onResult(map: Map<String, TTRewardVideoAd>) {
                            // If the activity is gone the result is dropped, and finish is never
                            // called for this ad.
                            if (ActivityUtils.isDestroyed(activity)) return
                            if (map.isNotEmpty() && map.containsKey(adData.id)) {
                                // adObject must hold the loaded ad before finish runs, because the
                                // caller's success path may lead straight to showAd.
                                adObject = map[adData.id]
                                sdkTimeout.finish(adData, true)
                            } else {
                                sdkTimeout.finish(adData, false)
                            }
                        }
                    })
                }
            }

            is GDTAdData -> {
                // GDTAdData accepts a second flag value, '2', which loads through the same
                // GdtRewardAdData path as the default branch.
                val split = adData.rawId.split("|")
                if (split.size > 1 && split[1] == "1") {
                    // AdReportManager records ad type 2 for the full-screen path and 1 for the
                    // reward path. The value is set when loading starts and showAd does not change
                    // it, so it reflects the last handleAd call.
                    AdReportManager.setAdType(2)
                    adData.adId = split[0]
                    loadGdtAd(adData) { success ->
                        sdkTimeout.finish(adData, success)
                    }
                } else if (split.size > 1 && split[1] == "2") {
                    AdReportManager.setAdType(1)
                    // Each load gets a new GdtRewardAdData. A non-empty result list is the only
                    // test for success.
                    val rewardManager = GdtRewardAdData()
                    rewardManager.load(activity, listOf(adData), object : GdtListCallback {
                        override fun onResult(ads: List<GDTAdData>) {
                            if (ActivityUtils.isDestroyed(activity)) return
                            if (ads.isNotEmpty()) {
                                // The manager is stored rather than the loaded ad. showAd calls
                                // its showAd with the GDTAdData, and getRewardVideoObject unwraps
                                // rewardAdObject from it.
                                adObject = rewardManager
                                sdkTimeout.finish(adData, true)
                            } else {
                                sdkTimeout.finish(adData, false)
                            }
                        }
                    })
                } else {
                    AdReportManager.setAdType(1)
                    val rewardManager = GdtRewardAdData()
                    rewardManager.load(activity, listOf(adData), object : GdtListCallback {
                        override fun onResult(ads: List<GDTAdData>) {
                            if (ActivityUtils.isDestroyed(activity)) return
                            if (ads.isNotEmpty()) {
                                adObject = rewardManager
                                sdkTimeout.finish(adData, true)
                            } else {
                                sdkTimeout.finish(adData, false)
                            }
                        }
                    })
                }
            }

            is KsAdData -> {
                // KsAdData follows the same rawId convention as PangolinAdData: flag '1' selects
                // the full-screen loader, and anything else selects the reward manager.
                val split = adData.rawId.split("|")
                if (split.size > 1 && split[1] == "1") {
                    AdReportManager.setAdType(2)
                    adData.adId = split[0]
                    loadKsAd(adData) { success ->
                        sdkTimeout.finish(adData, success)
                    }
                } else {
                    AdReportManager.setAdType(1)
                    // The result is keyed by ad id, as on the Pangolin reward path, so success
                    // needs an entry for adData.id.
                    KsRewardAdManager.load(activity, listOf(adData), object : RewardVideoAdCallback {
                        override fun onResult(map: Map<String, KsRewardVideoAd>) {
                            if (ActivityUtils.isDestroyed(activity)) return
                            if (map.isNotEmpty() && map.containsKey(adData.id)) {
                                adObject = map[adData.id]
                                sdkTimeout.finish(adData, true)
                            } else {
                                sdkTimeout.finish(adData, false)
                            }
                        }
                    })
                }
            }

            is MDAdData -> {
                // MDAdData follows the same flag rule. On the reward path a null result means
                // failure, and the wrapper itself becomes adObject.
                val split = adData.rawId.split("|")
                if (split.size > 1 && split[1] == "1") {
                    AdReportManager.setAdType(2)
                    adData.adId = split[0]
                    loadMediationAd(adData) { success ->
                        sdkTimeout.finish(adData, success)
                    }
                } else {
                    AdReportManager.setAdType(1)
                    // A new wrapper is created for each load, so the one kept in adObject is the
                    // one that loaded this ad.
                    val mdSDKVideoWrapper = MDSDKVideoWrapper(activity)
                    mdSDKVideoWrapper.load(adData, object : MediationAdCallback {
                        override fun onResult(md: MDAdData?) {
                            if (ActivityUtils.isDestroyed(activity)) return
                            if (md == null) {
                                sdkTimeout.finish(adData, false)
                            } else {
                                adObject = mdSDKVideoWrapper
                                sdkTimeout.finish(adData, true)
                            }
                        }
                    })
                }
            }

            is BaiduAdData -> {
                // BaiduAdData follows the same flag rule. The reward path keeps the
                // BaiduRewardVideoAd instance, whose rewardAd is later unwrapped by
                // getRewardVideoObject.
                val split = adData.rawId.split("|")
                if (split.size > 1 && split[1] == "1") {
                    AdReportManager.setAdType(2)
                    adData.adId = split[0]
                    loadBaiduAd(adData) { success ->
                        sdkTimeout.finish(adData, success)
                    }
                } else {
                    AdReportManager.setAdType(1)
                    val baiduRewardVideoAd = BaiduRewardVideoAd(activity)
                    baiduRewardVideoAd.load(adData, object : AdDataCallback {
                        override fun onDataReady(baiduAdData: BaiduAdData?) {
                            if (ActivityUtils.isDestroyed(activity)) return
                            if (baiduAdData == null) {
                                sdkTimeout.finish(adData, false)
                            } else {
                                adObject = baiduRewardVideoAd
                                sdkTimeout.finish(adData, true)
                            }
                        }
                    })
                }
            }

            is CLAdData -> {
                adObject = adData
                // DratetiaAd data loads synchronously. It counts as loaded only with a non-blank
                // videoUrl, but adObject is set even when it fails.
                sdkTimeout.finish(adData, !adData.videoUrl.isNullOrBlank())
            }
        }
    }

    /**
     * Load a Pangolin fullscreen ad.
     */
    private fun loadPangolinAd(adData: PangolinAdData, callback: (Boolean) -> Unit) {
        // The callbacks registered here serve both loading and playback. onAdLoaded and onError
        // report the load result, while the others fire later, during showAd, and read the
        // listener field at that moment.
        PangolinFullScreenManager.load(activity, adData, object : PangolinFullScreenCallback {
            // The interaction type is recorded at load time, and again by showAd after its reset
            // to -1.
            override fun onAdLoaded(ad: TTFullScreenVideoAd) {
                AdReportManager.setInteractionType(ad.interactionType)
                adObject = ad
                callback(true)
            }

            override fun onAdClick() {
                listener?.onClick()
                AdReportManager.reportClick()
            }

            override fun onClose() {
                // Closing a full-screen ad counts as success: onSuccess is sent before onClose,
                // and the playing flag is cleared between them.
                listener?.onSuccess()
                AdReportManager.setPlaying(false)
                listener?.onClose(adData)
            }

            override fun onError(code: Int, msg: String?) {
                // An error goes only to the load callback; the listener receives no onError from
                // here.
                callback(false)
            }

            override fun onShow() {
                listener?.onShow()
            }

            override fun onSkippedVideo() {
                listener?.onSkippedVideo()
            }

            override fun onVideoComplete() {
                // This passes currentAdData, which can differ from adData if a later load has
                // replaced it.
                currentAdData?.let { listener?.onVideoComplete(it) }
                AdReportManager.reportPlayEnd()
            }
        })
    }

    /**
     * Load a GDT interstitial ad (used as fullscreen video).
     */
    private fun loadGdtAd(adData: GDTAdData, callback: (Boolean) -> Unit) {
        // Loads a UnifiedInterstitialAD. showAd recognises it by that type and shows it through
        // GdtInterstitialManager.
        GdtInterstitialManager.load(
            activity,
            adData,
            object : GdtInterstitialCallback {
                override fun onADClicked() {
                    listener?.onClick()
                    AdReportManager.reportClick()
                }

                override fun onADClosed() {
                    listener?.onSuccess()
                    AdReportManager.setPlaying(false)
                    listener?.onClose(adData)
                }

                override fun onADError(code: Int?, msg: String?) {
                    // Errors only fail the load; the listener receives no onError from this
                    // callback.
                    callback(false)
                }

                override fun onADExposure() {
                    listener?.onShow()
                }

                override fun onADLeftApplication() {
                }

                override fun onADLoaded(interstitialAD: UnifiedInterstitialAD?) {
                    // A null ad counts as a failed load, and adObject is left unchanged.
                    if (interstitialAD == null){
                        callback.invoke(false)
                        return
                    }
                    adObject = interstitialAD
                    callback(true)
                }

                override fun onADOpened() {

                }

                override fun onVideoCached() {

                }
            }
        )
    }

    /**
     * Load a Mediation fullscreen ad.
     */
    private fun loadMediationAd(adData: MDAdData, callback: (Boolean) -> Unit) {
        // A fresh MDSDKFSVideoWrapper is created for each load and becomes adObject only once
        // onReady fires. showAd later calls its show with no callback, so playback events reach
        // the listener only through the callbacks below.
        val fsVideoWrapper = MDSDKFSVideoWrapper(activity)
        fsVideoWrapper.load(adData, object : MediationFsCallback {
            override fun onReady() {
                adObject = fsVideoWrapper
                callback(true)
            }

            override fun onClick() {
                listener?.onClick()
            }

            override fun onClose() {
                listener?.onSuccess()
                AdReportManager.setPlaying(false)
                listener?.onClose(adData)
            }

            override fun onError(code: Int, msg: String?) {
                callback(false)
            }

            override fun onShow() {
                listener?.onShow()
            }

            override fun onSkippedVideo() {
                listener?.onSkippedVideo()
            }

            override fun onVideoComplete() {
                currentAdData?.let { listener?.onVideoComplete(it) }
            }
        })
    }

    /**
     * Load a KS fullscreen ad.
     */
    private fun loadKsAd(adData: KsAdData, callback: (Boolean) -> Unit) {
        // Load and playback events share this callback. A load failure goes to callback, while a
        // later playback error reaches the listener as onError with the numeric code as text.
        KsFullScreenAdManager.load(activity, adData, object : FullScreenAdCallback {
            override fun onAdClicked() {
                listener?.onClick()
                AdReportManager.reportClick()
            }

            override fun onPageDismiss() {
                listener?.onSuccess()
                AdReportManager.setPlaying(false)
                listener?.onClose(adData)
            }

            override fun onAdLoaded(ksFullScreenVideoAd: KsFullScreenVideoAd?) {
                if (ksFullScreenVideoAd == null){
                    callback.invoke(false)
                    return
                }
                adObject = ksFullScreenVideoAd
                callback(true)
            }

            override fun onError(code: Int, msg: String?) {
                callback(false)
            }

            override fun onSkippedVideo() {
                listener?.onSkippedVideo()
            }

            override fun onVideoPlayEnd() {
                // The end of playback is reported to AdReportManager, but the listener receives no
                // onVideoComplete from this format.
                AdReportManager.reportPlayEnd()
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                listener?.onError(code.toString())
            }

            // For this format the start of playback is what the listener sees as onShow.
            override fun onVideoPlayStart() {
                listener?.onShow()
            }
        })
    }

    /**
     * Load a Baidu fullscreen ad.
     */
    private fun loadBaiduAd(adData: BaiduAdData, callback: (Boolean) -> Unit) {
        // The loader instance is kept as adObject after onAdLoaded, and showAd calls its show with
        // the activity.
        val fullScreenVideoLoader = FullScreenVideoLoader()
        fullScreenVideoLoader.load(activity, adData, object : AdListener {
            override fun onVideoComplete() {
                currentAdData?.let { listener?.onVideoComplete(it) }
            }

            override fun onSkippedVideo() {
                listener?.onSkippedVideo()
            }

            // onError reaches the listener with no message. onAdFailed is the load failure
            // reported to callback, and the two paths are separate.
            override fun onError(msg: String) {
                listener?.onError()
            }

            override fun onAdClick() {
                listener?.onClick()
            }

            // playScale is not used; any close counts as success.
            override fun onAdClose(playScale: Float) {
                listener?.onSuccess()
                AdReportManager.setPlaying(false)
                listener?.onClose(adData)
            }

            override fun onAdFailed(msg: String?) {
                callback(false)
            }

            override fun onAdLoaded() {
                adObject = fullScreenVideoLoader
                callback(true)
            }

            override fun onAdShow() {
                listener?.onShow()
            }
        })
    }

    // ==================== State Accessors ====================

    /**
     * Get the currently loaded ad's raw platform object.
     *
     * @return the platform-specific ad object (TTRewardVideoAd, GdtRewardAdData, etc.)
     */
    fun getRewardVideoObject(): Any? {
        // Reward wrappers are unwrapped to the SDK object they hold, while full-screen objects and
        // the AdData fallback pass through else unchanged. Example: a GdtRewardAdData yields its
        // rewardAdObject, and a TTFullScreenVideoAd is returned as it is.
        return when (val obj = adObject) {
            is TTRewardVideoAd -> obj
            is GdtRewardAdData -> obj.rewardAdObject
            is KsRewardVideoAd -> obj
            is MDSDKVideoWrapper -> obj.getAdObject()
            is BaiduRewardVideoAd -> obj.rewardAd?.rewardVideoAd
            else -> obj
        }
    }

    /**
     * Get the current ad object (may be the wrapper/adapter object rather than raw SDK object).
     *
     * @return the current ad object
     */
    fun getAdObject(): Any? = adObject

    /**
     * Get the current ad data.
     *
     * @return the currently loaded ad data, or null if no ad is loaded
     */
    fun getCurrentAdData(): AdData? = currentAdData

    /**
     * Logs an error when the request code is negative.
     *
     * @param requestCode the request type code
     */
    fun validateRequestCode(requestCode: Int) {
        // This only logs: a negative code is not rejected and nothing is returned.
        if (requestCode < 0) {
            Log.e("", "requestCode should than 0")
        }
    }

    // ==================== Show Ad ====================

    /**
     * Show a loaded reward ad.
     *
     * @param adId the id of the ad to show
     * @return true if the ad was shown, false if it couldn't be shown
     */
    fun showAd(adId: String): Boolean {
        // 校验当前是否有广告，且adid是否匹配
        if (currentAdData?.id != adId) return false

        // Both checks are needed because show() clears adObject without touching currentAdData, so
        // a matching id alone does not mean an ad is ready.
        if (adObject == null) return false

        // The interaction type is reset to -1 first, so a branch that sets none leaves -1 for
        // reporting. setPlaying(true) stays in effect until a close callback clears it.
        AdReportManager.setInteractionType(-1)
        AdReportManager.setPlaying(true)
        // The id is recorded and the start event logged before any SDK show call. These steps
        // happen even when a later type check returns false.
        AdReportManager.setReportAdId(adId)
        AdEventLogger.logEvent(
            AdManager.config.context,
            "bu_video_ads",
            "开始play_${adId}"
        )

        // Dispatch is by the runtime type of adObject, so the object stored by handleAd or
        // loadAdList decides how the ad is shown. Reward branches also require currentAdData to
        // have the matching AdData subtype; otherwise they return false after the reporting state
        // above has already changed.
        when (val obj = adObject) {
            is TTFullScreenVideoAd -> {
                AdReportManager.setInteractionType(obj.interactionType)
                PangolinFullScreenManager.show(activity, obj)
            }

            is UnifiedInterstitialAD -> {
                // The interstitial's events reach the listener through the GdtInterstitialCallback
                // registered in loadGdtAd.
                GdtInterstitialManager.show(activity, obj)
            }

            is KsFullScreenVideoAd -> {
                // The interaction type is 3 when the ad's app package name is blank or
                // isGdtPackage accepts it, and 4 otherwise. Example: no package name gives 3, and
                // a package that isGdtPackage rejects gives 4.
                val packageName = AdReflectionHelper.INSTANCE.getAppPackageName(obj)
                val interactionType =
                    if (packageName.isNullOrBlank() || AdPackageChecker.isGdtPackage(packageName)) {
                        3
                    } else {
                        4
                    }
                AdReportManager.setInteractionType(interactionType)
                // The logged text includes the type just stored, read back from AdReportManager.
                AdEventLogger.logEvent(
                    AdManager.config.context,
                    "bu_video_ads",
                    "快手全屏视频类型_${AdReportManager.getInteractionType()}_${adId}"
                )
                KsFullScreenAdManager.show(activity, obj)
            }

            is MDSDKFSVideoWrapper -> {
                // No callback is passed here; events come from the MediationFsCallback registered
                // in loadMediationAd.
                obj.show()
            }


            is FullScreenVideoLoader -> {
                // Events come from the AdListener registered in loadBaiduAd.
                obj.show(activity)
            }

            is GdtRewardAdData -> {
                // GdtRewardAdData.showAd needs the GDTAdData, so any other currentAdData type
                // returns false without showing.
                val data = currentAdData
                if (data !is GDTAdData) {
                    return false
                }
                obj.showAd(data, activity, object : GdtShowCallback {
                    override fun onVideoComplete() {
                        currentAdData?.let { listener?.onVideoComplete(it) }
                        AdReportManager.reportPlayEnd()
                    }

                    override fun onAdClick() {
                        listener?.onClick()
                        AdReportManager.reportClick()
                    }

                    override fun onAdShow() {
                        listener?.onShow()
                    }

                    override fun onError(message: String) {
                        listener?.onError(message)
                    }

                    // Here onSuccess comes from the show callback, separate from close. The
                    // success event is logged before the listener hears of it.
                    override fun onSuccess() {
                        AdEventLogger.logEvent(
                            AdManager.config.context,
                            "bu_video_ads",
                            "play成功_$adId"
                        )
                        listener?.onSuccess()
                    }

                    override fun onAdClose() {
                        AdReportManager.setPlaying(false)
                        listener?.onClose(data)
                    }
                })
            }

            is TTRewardVideoAd -> {
                // The PangolinAdData is passed on to PangolinRewardManager.show, so a mismatched
                // currentAdData returns false.
                val adData = currentAdData
                if (adData !is PangolinAdData) {
                    return false
                }

                // Deep link handling is on when the config's control flag is "1"
                val deeplinkConfig = DeepLinkManager.INSTANCE.deepLinkConfig
                val isDeeplinkEnabled =  deeplinkConfig?.deepLinkControl == "1"

                // A null config counts as off. Example: with the flag on, a non-blank package name
                // and deep-link parameter, and the package installed, the ad is marked skippable
                // with that package and the interaction type stays at the -1 set above. If any
                // check fails, or the flag is off, the ad's own interactionType is recorded.
                if (isDeeplinkEnabled) {
                    // Both values are read from the ad object through AdReflectionHelper, and all
                    // three conditions below must hold.
                    val packageName = AdReflectionHelper.INSTANCE.getPackageNameFromJson(obj)
                    val deeplinkParam = AdReflectionHelper.INSTANCE.getNestedFieldString(obj)
                    if (
                        !packageName.isNullOrBlank()
                        && !deeplinkParam.isNullOrBlank()
                        && AdReflectionHelper.INSTANCE.isPackageInstalled(activity, packageName)
                    ) {
                        AdReportManager.setSkippable(true)
                        AdReportManager.setPackageName(packageName)
                    } else {
                        AdReportManager.setInteractionType(obj.interactionType)
                    }
                } else {
                    AdReportManager.setInteractionType(obj.interactionType)
                }

                // In this branch a skip also reports the end of playback, which the other reward
                // branches do not do on skip.
                PangolinRewardManager.show(obj, adData, activity, object : PangolinRewardShowCallback {
                    override fun onVideoComplete() {
                        currentAdData?.let { listener?.onVideoComplete(it) }
                        AdReportManager.reportPlayEnd()
                    }

                    override fun onAdClick() {
                        listener?.onClick()
                        AdReportManager.reportClick()
                    }

                    override fun onAdShow() {
                        listener?.onShow()
                    }

                    override fun onAdSkip() {
                        listener?.onSkippedVideo()
                        AdReportManager.reportPlayEnd()
                    }

                    override fun onError() {
                        listener?.onError()
                    }

                    override fun onSuccess() {
                        AdEventLogger.logEvent(
                            AdManager.config.context,
                            "bu_video_ads",
                            "play成功_$adId"
                        )
                        listener?.onSuccess()
                    }

                    override fun onAdClose() {
                        AdReportManager.setPlaying(false)
                        listener?.onClose(adData)
                    }
                })
            }

            is KsRewardVideoAd -> {
                val data = currentAdData
                if (data !is KsAdData) {
                    return false
                }
                // The interaction type follows the same package-name rule as the
                // KsFullScreenVideoAd branch: blank or accepted by isGdtPackage gives 3, anything
                // else 4.
                val packageName = AdReflectionHelper.INSTANCE.getAppPackageName(obj)
                val interactionType = if (packageName.isNullOrBlank() || AdPackageChecker.isGdtPackage(packageName)){
                    3
                }else{
                    4
                }
                AdReportManager.setInteractionType(interactionType)
                AdEventLogger.logEvent(
                    AdManager.config.context,
                    "bu_video_ads",
                    "快手激励视频类型_${AdReportManager.getInteractionType()}_${adId}"
                )
                // Here onSuccess reaches the listener before the success event is logged, the
                // reverse of the GDTAdData and TTRewardVideoAd branches.
                KsRewardAdManager.show(obj, data, activity, object : KsShowCallback {
                    override fun onVideoComplete() {
                        currentAdData?.let { listener?.onVideoComplete(it) }
                        AdReportManager.reportPlayEnd()
                    }

                    override fun onSkip() {
                        listener?.onSkippedVideo()
                    }

                    override fun onAdClick() {
                        listener?.onClick()
                        AdReportManager.reportClick()
                    }

                    override fun onAdShow() {
                        listener?.onShow()
                    }

                    override fun onError() {
                        listener?.onError()
                    }

                    override fun onSuccess() {
                        listener?.onSuccess()
                        AdEventLogger.logEvent(
                            AdManager.config.context,
                            "bu_video_ads",
                            "play成功_$adId"
                        )
                    }

                    override fun onAdClose() {
                        AdReportManager.setPlaying(false)
                        listener?.onClose(data)
                    }

                })
            }

            is MDSDKVideoWrapper -> {
                val data = currentAdData
                if (data !is MDAdData) {
                    return false
                }
                // onSuccess and onAdClose arrive separately here, so a close alone is not reported
                // as success.
                obj.show(object : MediationVideoCallback {
                    override fun onVideoComplete() {
                        currentAdData?.let { listener?.onVideoComplete(it) }
                    }

                    override fun onAdClick() {
                        listener?.onClick()
                        AdReportManager.reportClick()
                    }

                    override fun onAdShow() {
                        listener?.onShow()
                    }

                    override fun onAdSkip() {
                        listener?.onSkippedVideo()
                    }

                    override fun onError(message: String) {
                        listener?.onError()
                    }

                    override fun onSuccess() {
                        listener?.onSuccess()
                    }

                    override fun onAdClose() {
                        AdReportManager.setPlaying(false)
                        listener?.onClose(data)
                    }

                })
            }

            is BaiduRewardVideoAd -> {
                val data = currentAdData
                if (data !is BaiduAdData) {
                    return false
                }
                // The BaiduRewardVideoAd shows through a SplashListener. As in the other reward
                // branches, close clears the playing flag and reports the current BaiduAdData.
                obj.show(object : SplashListener {
                    override fun onVideoComplete() {
                        currentAdData?.let { listener?.onVideoComplete(it) }
                    }

                    override fun onAdClick() {
                        listener?.onClick()
                        AdReportManager.reportClick()
                    }

                    override fun onAdShow() {
                        listener?.onShow()
                    }

                    override fun onAdSkip() {
                        listener?.onSkippedVideo()
                    }

                    override fun onError(message: String) {
                        listener?.onError()
                    }

                    override fun onSuccess() {
                        listener?.onSuccess()
                    }

                    override fun onAdClose() {
                        AdReportManager.setPlaying(false)
                        listener?.onClose(data)
                    }

                })
            }

            else -> {
                // Reached by CLAdData objects and by the loadAdList fallback, both of which store
                // an AdData as adObject. The cast requires currentAdData to be a CLAdData.
                val clAdData = currentAdData as CLAdData
                VideoAdRegistry.INSTANCE.showFullScreenVideo(activity, clAdData, object : AdInteractionListener{
                    override fun onVideoComplete() {
                        currentAdData?.let { listener?.onVideoComplete(it) }
                    }

                    override fun onSkippedVideo() {
                        listener?.onSkippedVideo()
                    }

                    // This onClose reports the AdData handed back by VideoAdRegistry rather than
                    // currentAdData.
                    override fun onClose(adData: AdData) {
                        AdReportManager.setPlaying(false)
                        listener?.onClose(adData)
                    }

                    override fun onError() {
                         listener?.onError()
                    }

                    override fun onClick() {
                         listener?.onClick()
                        AdReportManager.reportClick()
                    }

                    override fun onShow() {
                         listener?.onShow()
                    }

                    override fun onSuccess() {
                         listener?.onSuccess()
                    }

                })
            }
        }

        // true means the show call was dispatched, not that the ad played; the outcome arrives
        // through the listener.
        return true
    }

    // ==================== Load By ID ====================

    /**
     * Load a reward ad by zone ID(s).
     *
     * @param adId comma-separated list of zone IDs
     * @param listener listener for loading results
     */
    fun loadAdById(adId: String, listener: AdShowListener) {
        // The listener is replaced first, as in show(), so events from ads loaded earlier are also
        // sent to it.
        this.listener = listener

        if (TextUtils.isEmpty(adId)) {
            Log.e("", "adId is Empty")
            listener.onError("其他")
            return
        }

        // Ids are split on commas without trimming. Example: 'a,b' requests zones 'a' and 'b'.
        val split = adId.split(",").toTypedArray()

        if (split.isEmpty()) {
            Log.e("", "adId is Empty")
            listener.onError("其他")
            return
        }

        // Zone data is fetched first. The ad itself loads only in onAdLoaded, through the same
        // handleAd and loadAdList paths that show() uses.
        AdManager.loadAdGroupData(
            split,
            object : AdLoadListener {
                override fun onAdLoaded(ad: List<AdData>) {
                    // A destroyed activity drops the result silently, with no listener call.
                    if (ActivityUtils.isDestroyed(activity)) return

                    // As in show(), clearing adObject keeps showAd from returning an earlier ad
                    // until this load stores a new one.
                    adObject = null

                    // Only the first returned zone is used; any other results are ignored. No zone
                    // is no ad.
                    val data = ad.firstOrNull() ?: return listener.onError("基础请求为空")
                    if (data is AdGroupData) {
                        val list = data.getSubAds()
                        // Groups reached this way always cache the winning ad with its list,
                        // because autoRetry is fixed to true.
                        list?.let { loadAdList(it, 0, true) }
                        return
                    }

                    handleAd(data) { adData, success ->
                        if (success) {
                            currentAdData = adData
                            listener.onReady(adData)
                        } else {
                            listener.onError("无有效广告！")
                        }
                    }
                }

                // onNoAd and onLoadFailed log the same event text but send the listener different
                // error messages, so an empty answer can be told apart from a failed request.
                override fun onNoAd() {
                    AdEventLogger.logEvent(
                        AdManager.config.context,
                        "bu_video_ads",
                        "返回zoneList为空"
                    )
                    listener.onError("基础请求为空")
                }

                override fun onLoadFailed(ids: Array<String>, msg: String?, e: Throwable?) {
                    AdEventLogger.logEvent(
                        AdManager.config.context,
                        "bu_video_ads",
                        "返回zoneList为空"
                    )
                    listener.onError("基础请求失败")
                }
            },
            AdLoadMode.Default,
            true
        )
    }

}
