/*
 * Loads KS reward videos for several ads at once and plays a loaded one. load issues one request
 * per ad and counts down the answers. It collects the first video of each successful answer into a
 * map keyed by ad id, and the callback fires once, after every ad has answered, whether with an
 * error or not. show takes a video from that map together with its KsAdData. It attaches an
 * interaction listener that reports play start and click to the ad data and forwards the other
 * events, then plays the video.
 */
package com.dratetia.support.ad.ks.data

import android.app.Activity
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.ks.data.callback.RewardVideoAdCallback
import com.dratetia.support.ad.ks.data.listener.KsShowCallback
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene

/**
 * KS reward videos: [load] asks each ad's position and answers once all have answered, with the
 * loaded videos by ad id; [show] plays one, its callbacks going to the show callback given.
 */
object KsRewardAdManager {

    fun load(activity: Activity, ads: List<KsAdData>, callback: RewardVideoAdCallback) {
        // Insertion order follows load completion, not the order of the ads passed in.
        val result = LinkedHashMap<String, KsRewardVideoAd>()
        // For example, 2 ads with one error and one empty list bring waiting to 0 and answer with
        // an empty map.
        var waiting = ads.size
        if (waiting == 0) {
            callback.onResult(result)
            return
        }
        for (ad in ads) {
            AdStateStore.recordRequest(ad)
            AdEventLogger.logEvent(activity, "bu_video_ads", "开始快手激励_" + ad.id)
            val scene = KsScene.Builder(ad.placementId.toLong()).build()
            KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    AdStateStore.recordResult(ad, false)
                    AdEventLogger.logEvent(activity, "bu_video_ads", "快手激励返回失败code:" + code + "_" + ad.id)
                    if (--waiting == 0) callback.onResult(result)
                }

                override fun onRewardVideoAdLoad(list: List<KsRewardVideoAd>?) {
                    val rewardAd = list?.firstOrNull()
                    // A null or empty list is recorded as a failure but still counts as an answer.
                    AdStateStore.recordResult(ad, rewardAd != null)
                    if (rewardAd != null) result[ad.id] = rewardAd
                    if (--waiting == 0) callback.onResult(result)
                }
            })
        }
    }

    fun show(rewardAd: KsRewardVideoAd, ad: KsAdData, activity: Activity, callback: KsShowCallback) {
        // A video the SDK no longer reports as enabled is refused before any listener is set.
        if (!rewardAd.isAdEnable) {
            callback.onError()
            return
        }
        rewardAd.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
                ad.setClickView(EmptyAdView(activity))
                callback.onAdClick()
            }

            override fun onPageDismiss() = callback.onAdClose()

            override fun onVideoPlayError(what: Int, extra: Int) = callback.onError()

            override fun onVideoPlayEnd() = callback.onVideoComplete()

            override fun onVideoSkipToEnd(playDuration: Long) = callback.onSkip()

            override fun onVideoPlayStart() {
                ad.setShowView(EmptyAdView(activity))
                callback.onAdShow()
            }

            override fun onRewardVerify() = callback.onSuccess()
        })
        rewardAd.showRewardVideoAd(activity, null)
    }
}
