/*
 * Loads one mediation reward video and plays it later on the wrapper's activity. load records the
 * request and result. On success it keeps the SDK ad and its MDAdData as a pair and answers the
 * callback with the ad; on error it answers null. show needs that pair and attaches an interaction
 * listener that reports show and click to the ad data. The listener maps reward verification to
 * success or error, and show then plays the video.
 */
package com.dratetia.support.ad.mediation.data

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.mediation.listener.MediationAdCallback
import com.dratetia.support.ad.mediation.listener.MediationVideoCallback
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView

/** One mediation reward video: load answers the ad (or null), show plays it on the wrapper's activity. */
class MDSDKVideoWrapper(private val activity: Activity) {

    private var rewardAd: TTRewardVideoAd? = null
    /**
     * Kept with rewardAd so show can report impressions and clicks for the ad that loaded.
     */
    private var adData: MDAdData? = null

    fun getAdObject(): TTRewardVideoAd? = rewardAd

    fun load(ad: MDAdData, callback: MediationAdCallback) {
        AdStateStore.recordRequest(ad)
        AdEventLogger.logEvent(activity, "bu_video_ads", "开始聚合激励_" + ad.id)
        TTAdNative(activity).loadRewardVideoAd(ad.getPlacementId(), object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                AdStateStore.recordResult(ad, false)
                AdEventLogger.logEvent(activity, "bu_video_ads", "聚合激励返回失败code:" + code + "_" + ad.id)
                // A failed load leaves any earlier loaded ad and its data in place.
                callback.onResult(null)
            }

            override fun onRewardVideoAdLoad(sdkAd: TTRewardVideoAd) {
                AdStateStore.recordResult(ad, true)
                rewardAd = sdkAd
                adData = ad
                callback.onResult(ad)
            }
        })
    }

    fun show(callback: MediationVideoCallback) {
        val sdkAd = rewardAd
        val ad = adData
        // Until a load succeeds, show reports an error and plays nothing.
        if (sdkAd == null || ad == null) {
            callback.onError("未准备好，播放失败")
            return
        }
        sdkAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                ad.onShow(EmptyAdView(activity))
                callback.onAdShow()
            }

            override fun onAdVideoBarClick() {
                ad.reportClick(EmptyAdView(activity))
                callback.onAdClick()
            }

            override fun onAdClose() = callback.onAdClose()

            override fun onVideoComplete() = callback.onVideoComplete()

            override fun onVideoError() = callback.onError("播放失败")

            override fun onRewardVerify(verified: Boolean) {
                // An unverified reward arrives as an error message, not as success.
                if (verified) callback.onSuccess() else callback.onError("reward Fail")
            }

            override fun onSkippedVideo() = callback.onAdSkip()
        })
        sdkAd.showRewardVideoAd(activity)
    }
}
