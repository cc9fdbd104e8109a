package com.dratetia.support.ad.pangolin.data

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.pangolin.listener.PangolinLoadCallback
import com.dratetia.support.ad.pangolin.listener.PangolinRewardLoadCallback
import com.dratetia.support.ad.pangolin.listener.PangolinRewardShowCallback
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.EmptyAdView

/**
 * Pangolin loads: express banners of the size asked ([loadAd] for the ad's code id, [loadSdkAd]
 * for each of its ';'-joined ids), and reward videos ([load], answered once all ads have
 * answered, by ad id) with their [show].
 */
object PangolinRewardManager {

    fun loadAd(context: Context, ad: PangolinAdData, widthDp: Int, heightDp: Float, callback: PangolinLoadCallback) {
        loadExpress(context, listOf(ad.posId), widthDp, heightDp, callback)
    }

    fun loadSdkAd(context: Context, ad: PangolinAdData, widthDp: Int, heightDp: Float, callback: PangolinLoadCallback) {
        loadExpress(context, ad.posId.split(";"), widthDp, heightDp, callback)
    }

    private fun loadExpress(context: Context, ids: List<String>, widthDp: Int, heightDp: Float, callback: PangolinLoadCallback) {
        val result = LinkedHashMap<String, TTNativeExpressAd>()
        var waiting = ids.size
        for (id in ids) {
            TTAdNative(context).loadNativeExpressAd(id, widthDp.toFloat(), heightDp, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    if (--waiting == 0) callback.onAdsLoaded(result)
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    ads?.firstOrNull()?.let { result[id] = it }
                    if (--waiting == 0) callback.onAdsLoaded(result)
                }
            })
        }
    }

    fun load(activity: Activity, ads: List<PangolinAdData>, callback: PangolinRewardLoadCallback) {
        val result = LinkedHashMap<String, TTRewardVideoAd>()
        var waiting = ads.size
        if (waiting == 0) {
            callback.onResult(result)
            return
        }
        for (ad in ads) {
            AdStateStore.recordRequest(ad)
            AdEventLogger.logEvent(activity, "bu_video_ads", "开始头条激励_" + ad.id)
            TTAdNative(activity).loadRewardVideoAd(ad.getPlacementId(), object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    AdStateStore.recordResult(ad, false)
                    AdEventLogger.logEvent(activity, "bu_video_ads", "头条激励返回失败code:" + code + "_" + ad.id)
                    if (--waiting == 0) callback.onResult(result)
                }

                override fun onRewardVideoAdLoad(rewardAd: TTRewardVideoAd) {
                    AdStateStore.recordResult(ad, true)
                    result[ad.id] = rewardAd
                    if (--waiting == 0) callback.onResult(result)
                }
            })
        }
    }

    fun show(rewardAd: TTRewardVideoAd, ad: PangolinAdData, activity: Activity, callback: PangolinRewardShowCallback) {
        rewardAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                ad.reportPangolinExposure(EmptyAdView(activity))
                callback.onAdShow()
            }

            override fun onAdVideoBarClick() {
                ad.reportPangolinClick(EmptyAdView(activity))
                callback.onAdClick()
            }

            override fun onAdClose() = callback.onAdClose()

            override fun onVideoComplete() = callback.onVideoComplete()

            override fun onVideoError() = callback.onError()

            override fun onRewardVerify(verified: Boolean) {
                if (verified) callback.onSuccess() else callback.onError()
            }

            override fun onSkippedVideo() = callback.onAdSkip()
        })
        rewardAd.showRewardVideoAd(activity)
    }
}
