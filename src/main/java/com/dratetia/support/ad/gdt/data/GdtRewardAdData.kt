/*
 * Loads several GDT reward videos in parallel and keeps the loaded ones, keyed by ad id, together
 * with their ad data. load starts one SDK request per ad and counts down the outstanding answers.
 * When the count reaches zero it calls back once with the ads that loaded. Each SDK listener stays
 * active after loading; once showAd has set showCallback, the listener forwards show, click,
 * reward, completion and close events to it.
 */
package com.dratetia.support.ad.gdt.data

import android.app.Activity
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.gdt.listener.GdtListCallback
import com.dratetia.support.ad.gdt.listener.GdtShowCallback
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * GDT reward videos of a reward load: [load] asks each ad's placement and answers once
 * all have answered, with the ads that loaded; [showAd] plays one of them, its callbacks going to
 * the show callback given.
 */
class GdtRewardAdData {

    /**
     * Insertion order follows load completion, so rewardAdObject returns the first ad that
     * finished loading.
     */
    private val rewardAds = LinkedHashMap<String, RewardVideoAD>()
    private val adDataList = ArrayList<GDTAdData>()
    /**
     * Shared by the listeners of all loaded ads; showAd replaces it, so only the most recent show
     * receives events.
     */
    private var showCallback: GdtShowCallback? = null

    /** The first reward video that loaded. */
    val rewardAdObject: RewardVideoAD?
        get() = rewardAds.values.firstOrNull()

    fun getAdDataList(): List<GDTAdData> = adDataList

    fun getRewardVideoAD(id: String): RewardVideoAD? = rewardAds[id]

    fun load(activity: Activity, ads: List<GDTAdData>, callback: GdtListCallback) {
        // Counts the answers still outstanding; for example, 3 ads with 2 loads and 1 error bring
        // it to 0 and call back with 2 ads.
        var waiting = ads.size
        if (waiting == 0) {
            callback.onResult(adDataList)
            return
        }
        for (ad in ads) {
            AdStateStore.recordRequest(ad)
            AdEventLogger.logEvent(activity, "bu_video_ads", "开始广点通激励_" + ad.id)
            // Separates errors during loading, which count as answers, from errors after loading,
            // which go to the show callback instead.
            var loaded = false
            var rewardAd: RewardVideoAD? = null
            rewardAd = RewardVideoAD(activity, ad.getPlacementId(), object : RewardVideoADListener {
                override fun onADLoad() {
                    loaded = true
                    AdStateStore.recordResult(ad, true)
                    // Non-null here because rewardAd is assigned before loadAD starts the request.
                    rewardAds[ad.id] = rewardAd!!
                    adDataList.add(ad)
                    if (--waiting == 0) callback.onResult(adDataList)
                }

                override fun onError(error: AdError?) {
                    if (!loaded) {
                        AdStateStore.recordResult(ad, false)
                        AdEventLogger.logEvent(activity, "bu_video_ads", "广点通激励返回失败code:" + error?.errorCode + "_" + ad.id)
                        if (--waiting == 0) callback.onResult(adDataList)
                    } else {
                        showCallback?.onError(error?.errorMsg ?: "")
                    }
                }

                override fun onVideoCached() {}

                override fun onADShow() {
                    showCallback?.onAdShow()
                }

                override fun onADExpose() {
                    ad.reportGdtExposure(EmptyAdView(activity))
                }

                override fun onReward(map: Map<String, Any>?) {
                    showCallback?.onSuccess()
                }

                override fun onADClick() {
                    ad.reportGdtClick(EmptyAdView(activity))
                    showCallback?.onAdClick()
                }

                override fun onVideoComplete() {
                    showCallback?.onVideoComplete()
                }

                override fun onADClose() {
                    showCallback?.onAdClose()
                }
            })
            rewardAd.loadAD()
        }
    }

    fun showAd(ad: GDTAdData, activity: Activity, callback: GdtShowCallback) {
        val rewardAd = rewardAds[ad.id]
        if (rewardAd == null) {
            // An ad that never loaded is reported as an error without replacing showCallback.
            callback.onError("未准备好，播放失败")
            return
        }
        showCallback = callback
        rewardAd.showAD(activity)
    }
}
