/*
 * Wraps a lazily created RewardAdController for one activity. check loads the first zone id and
 * reports to an AdLoadListener whether an ad is available. show plays a loaded ad. The load
 * listener built in check forwards playback events to whichever RewardCallback show stored last,
 * so a callback only hears events for an ad loaded through check.
 */
package com.dratetia.support.ad.business.fullscreen

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.business.listener.AdLoadListener
import com.dratetia.support.ad.business.listener.AdShowListener
import com.dratetia.support.ad.business.listener.RewardCallback
import com.dratetia.support.ad.data.AdData

class FullscreenAdHelper(private val activity: Activity) {

    /**
     * Built on first use by check, handleRequestCode or show, then reused for later loads and
     * shows.
     */
    private val rewardController: RewardAdController by lazy {
        RewardAdController(activity)
    }

    private var rewardCallback: RewardCallback? = null

    /**
     * 检查指定类型的广告是否有投放
     */
    fun check(ids: String, listener: AdLoadListener) {
        // Clearing first stops events from a new load reaching an earlier show's callback until
        // show sets a new one.
        rewardCallback = null
        AdEventLogger.logEvent(AdManager.config.context, "bu_video_ads", "开始check_$ids")
        if (TextUtils.isEmpty(ids)) {
            Log.e("", "adId is Empty")
            AdEventLogger.logEvent(AdManager.config.context, "bu_video_ads", "check请求zoneList为空")
            listener.onNoAd(3)
        } else {
            // For example, "z1,z2" splits into two ids, and only "z1" is loaded.
            val zoneIds = ids.split(",")
            if (zoneIds.isNotEmpty()) {
                // only the first zone id is requested
                rewardController.loadAdById(zoneIds[0], object : AdShowListener {
                    override fun onPrepared(ad: AdData) {
                        // The loaded ad's id is what callers pass to show afterwards.
                        listener.onHaveAd(ad.id)
                    }

                    // An error after show has set a callback reports to both the load listener and
                    // that callback.
                    override fun onError(error: String?) {
                        listener.onNoAd(3)
                        rewardCallback?.fail()
                    }

                    override fun onShow() {
                    }

                    override fun onSkippedVideo() {
                    }

                    override fun onComplete() {
                        rewardCallback?.complete()
                    }

                    override fun onVideoComplete(ad: AdData) {
                        rewardCallback?.onVideoComplete()
                    }

                    override fun onClick() {
                    }

                    override fun onSuccess() {
                        rewardCallback?.success()
                    }
                })
            } else {
                Log.e("", "adId is Empty")
                AdEventLogger.logEvent(AdManager.config.context, "bu_video_ads", "check请求zoneList为空")
                listener.onNoAd(3)
            }
        }
    }

    /**
     * 处理广告请求码
     */
    fun handleRequestCode(requestCode: Int) {
        // Negative codes are logged and ignored; zero or greater go to the controller.
        if (requestCode < 0) {
            Log.e("", "requestCode should than 0")
            return
        }
        rewardController.validateRequestCode(requestCode)
    }

    /**
     * 展示广告
     */
    fun show(id: String, callback: RewardCallback) {
        // Set the callback before showAd so that events raised during the show reach it. An ad not
        // loaded (or another id) fails it.
        this.rewardCallback = callback
        if (!rewardController.showAd(id)) callback.fail()
    }
}
