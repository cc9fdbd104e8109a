/*
 * Forwards Baidu express interstitial callbacks to the app's AdStatusListener, logs each one to
 * AdEventLogger, and keeps AdStateStore's load results up to date. Cache success and load success
 * record a success, while cache failure and ad failure record a failure. onNoAd forwards and logs
 * the event but records no result. Exposure and click are also reported on the ad data through a
 * fresh EmptyAdView built on the stored activity. The status listener is called without a null
 * check, so it must not be null.
 */
package com.dratetia.support.ad.baidu.ads;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.listener.AdStatusListener;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.ad.view.EmptyAdView;

public final class BaiduInterstitialListener implements ExpressInterstitialListener {
    final Activity activity;

    final BaiduAdData adData;

    final AdStatusListener listener;

    /**
     * Built by BaiduInterstitialAd.load with the context passed to that call.
     */
    BaiduInterstitialListener(BaiduAdData baiduAdData, AdStatusListener adStatusListener, Activity activity) {
        this.adData = baiduAdData;
        this.listener = adStatusListener;
        this.activity = activity;
    }

    @Override
    public void onAdCacheSuccess() {
        // Records success but does not notify the status listener; only onADLoaded does that.
        AdStateStore.AdStateTracker.recordResult(this.adData, true);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度插屏缓存成功:" + this.adData.getId());
    }

    @Override
    public void onADLoaded() {
        AdStateStore.AdStateTracker.recordResult(this.adData, true);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度插屏返回成功_" + this.adData.getId());
        this.listener.onADLoaded();
    }

    @Override
    public void onAdCacheFailed() {
        // Records the failure without telling the status listener, so a caller waiting for
        // onADLoaded hears nothing from this path.
        AdStateStore.AdStateTracker.recordResult(this.adData, false);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度插屏缓存失败:" + this.adData.getId());
    }

    @Override
    public void onADExposed() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_插屏视频_曝光_" + this.adData.getId());
        this.listener.onADExposed();
        this.adData.reportExposure(new EmptyAdView(this.activity));
    }

    @Override
    public void onADExposureFailed() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_插屏视频_曝光失败_:" + this.adData.getId());
    }

    @Override
    public void onAdClick() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_插屏视频_点击_" + this.adData.getId());
        this.listener.onAdClick();
        this.adData.reportClick(new EmptyAdView(this.activity));
    }

    @Override
    public void onAdClose() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "百度_插屏视频_关闭_" + this.adData.getId());
        this.listener.onAdClose();
    }

    @Override
    public void onAdFailed(int code, String message) {
        // The listener is notified before the failure is recorded.
        this.listener.onAdFailed(code, message);
        AdStateStore.AdStateTracker.recordResult(this.adData, false);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度插屏视频返回失败code:" + code + '_' + this.adData.getId());
    }

    @Override
    public void onNoAd(int code, String message) {
        // Unlike onAdFailed, no result is recorded in AdStateStore here.
        this.listener.onNoAd(code, message);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度插屏视频无广告code:" + code + '_' + this.adData.getId());
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onLpClosed() {
    }
}
