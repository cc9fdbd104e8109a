/*
 * Single shared holder of the current video's reporting state. Setters write it as a video starts,
 * and it is read when clicks or the end of play are logged under the bu_video_ads event.
 */
package com.dratetia.support.ad.business.utils

import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger

/**
 * The state of the reward or full-screen video playing: its ad, type (1 reward, 2 full screen), the
 * SDK's interaction type and, for a deep link, the app it opens. Clicks are reported while it plays.
 */
object AdReportManager {

    /**
     * These defaults, 0 and -1, are what gets logged if the setters were not called first.
     */
    private var adType = 0
    private var interactionType = -1
    private var playing = false
    private var reportAdId: String? = null
    private var skippable = false
    private var packageName: String? = null

    fun setAdType(adType: Int) {
        this.adType = adType
    }

    fun setInteractionType(interactionType: Int) {
        this.interactionType = interactionType
    }

    fun getInteractionType(): Int = interactionType

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun isPlaying(): Boolean = playing

    fun setReportAdId(reportAdId: String?) {
        this.reportAdId = reportAdId
    }

    fun setSkippable(skippable: Boolean) {
        this.skippable = skippable
    }

    fun setPackageName(packageName: String?) {
        this.packageName = packageName
    }

    /**
     * Clicks outside playback are dropped, so setPlaying(true) must come before any click. For
     * example, adType 1, interaction type 2, no package and ad id abc give the label 点击_1_2__abc.
     */
    fun reportClick() {
        if (playing) {
            AdEventLogger.logEvent(AdManager.config.context, "bu_video_ads",
                "点击_${adType}_${interactionType}_${packageName ?: ""}_$reportAdId")
        }
    }

    /**
     * Logged whether or not playing is set, unlike clicks; skippable prints as true or false.
     */
    fun reportPlayEnd() {
        AdEventLogger.logEvent(AdManager.config.context, "bu_video_ads", "播放完成_${adType}_${skippable}_$reportAdId")
    }

    /**
     * Clears only the deep-link fields; type, interaction type, playing and ad id carry over to
     * the next video.
     */
    fun resetDeepLinkState() {
        skippable = false
        packageName = null
    }
}
