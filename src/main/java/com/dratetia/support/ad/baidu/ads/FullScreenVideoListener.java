/*
 * Bridges Baidu full-screen video SDK callbacks to the app's AdListener, logging each event with
 * the ad id and recording load outcomes in AdStateStore. Load-phase callbacks (failure, loaded,
 * video download success or failure) record a true or false result under the "bu_video_ads" event.
 * Playback callbacks log under "ads_video_event" and forward to the listener. Show and click also
 * report exposure or a click through the BaiduAdData, each time with a fresh EmptyAdView built on
 * the held activity. FullScreenVideoLoader.load creates each instance from the same ad data,
 * listener and activity it was given.
 */
package com.dratetia.support.ad.baidu.ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.listener.AdListener;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.ad.view.EmptyAdView;

public final class FullScreenVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {

    /**
     * Ad whose id tags every log message and whose result, exposure and click reports these
     * callbacks drive.
     */
    final BaiduAdData data;

    final AdListener listener;

    final Activity activity;

    FullScreenVideoListener(BaiduAdData data, AdListener listener, Activity activity) {
        this.data = data;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdFailed(String reason) {
        // The listener is told first, then the result is recorded and logged; the log text ends
        // with the reason, an underscore and the ad id, e.g. reason "5" for ad 7 ends "5_7".
        listener.onAdFailed(reason);
        AdStateStore.AdStateTracker.recordResult(data, false);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度全屏视频返回失败code:" + reason + '_' + data.getId());
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Download success records true but does not notify the listener, which only hears of a
        // load through onAdLoaded; if both callbacks fire, one load records success twice.
        AdStateStore.AdStateTracker.recordResult(data, true);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", Intrinsics.stringPlus("百度全屏缓存成功:", this.data.getId()));
    }

    @Override
    public void playCompletion() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_全屏视频_播放完成_" + this.data.getId());
        listener.onVideoComplete();
    }

    @Override
    public void onAdClose(float playScale) {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_全屏视频_关闭_" + this.data.getId());
        // playScale is passed on unchanged here, whereas onAdSkip drops it and calls
        // onSkippedVideo with no argument.
        listener.onAdClose(playScale);
    }

    @Override
    public void onAdSkip(float playScale) {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_全屏视频_跳过_" + this.data.getId());
        listener.onSkippedVideo();
    }

    @Override
    public void onAdShow() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_全屏视频_曝光_" + this.data.getId());
        listener.onAdShow();
        // Exposure is reported after the listener is notified, using a new EmptyAdView on the
        // stored activity, so that activity must still be usable when the ad shows.
        this.data.reportExposure(new EmptyAdView(this.activity));
    }

    @Override
    public void onAdLoaded() {
        // Failure and a failed download record false.
        AdStateStore.AdStateTracker.recordResult(data, true);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", Intrinsics.stringPlus("百度全屏返回成功_", this.data.getId()));
        listener.onAdLoaded();
    }

    @Override
    public void onVideoDownloadFailed() {
        AdStateStore.AdStateTracker.recordResult(data, false);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", Intrinsics.stringPlus("百度全屏缓存失败:", this.data.getId()));
    }

    @Override
    public void onAdClick() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_全屏视频_点击_" + this.data.getId());
        listener.onAdClick();
        // Click reporting mirrors onAdShow: log, notify the listener, then report through a new
        // EmptyAdView.
        this.data.reportClick(new EmptyAdView(this.activity));
    }
}
