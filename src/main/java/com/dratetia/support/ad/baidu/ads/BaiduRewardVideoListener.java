/*
 * Receives Baidu reward video callbacks for one load and routes them in two directions. The load
 * outcome goes to AdDataCallback, with the ad data on success or null on failure, and is recorded
 * in AdStateStore. Playback events go to the SplashListener that BaiduRewardVideoAd holds. That
 * listener is looked up again on each callback, so it is whatever show set last, and events are
 * dropped while it is null. Exposure and click are also reported on the ad data through an
 * EmptyAdView built on the owner's activity. Every callback logs to AdEventLogger.
 */
package com.dratetia.support.ad.baidu.ads;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.listener.AdDataCallback;
import com.dratetia.support.ad.baidu.listener.SplashListener;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.ad.view.EmptyAdView;

public final class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    final AdDataCallback loadListener;

    final BaiduAdData adData;

    /**
     * The owner is read at callback time for its current listener and activity; neither is copied
     * at construction.
     */
    final BaiduRewardVideoAd rewardVideoAd;

    /**
     * Built by BaiduRewardVideoAd.load for each load attempt.
     */
    BaiduRewardVideoListener(BaiduAdData baiduAdData, BaiduRewardVideoAd baiduRewardVideoAd, AdDataCallback adDataCallback) {
        this.adData = baiduAdData;
        this.rewardVideoAd = baiduRewardVideoAd;
        this.loadListener = adDataCallback;
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        // Each verify callback ends in either onSuccess or onError on the splash listener. A false
        // verdict counts as an error.
        if (rewardVerify) {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度激励播放完成_" + this.adData.getId());
            SplashListener listener = this.rewardVideoAd.getListener();
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "头条聚合激励播放未完成_" + this.adData.getId() + '}');
            SplashListener listener = this.rewardVideoAd.getListener();
            if (listener != null) {
                listener.onError("reward Fail");
            }
        }
    }

    @Override
    public void onAdLoaded() {
        AdStateStore.AdStateTracker.recordResult(this.adData, true);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度返回成功_" + this.adData.getId());
        // Passing the data itself signals success. Null signals failure, both here and in
        // BaiduRewardVideoAd's bidding branch.
        this.loadListener.onDataReady(this.adData);
    }

    @Override
    public void onAdShow() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度完成上报曝光_" + this.adData.getId());
        this.adData.reportExposure(new EmptyAdView(this.rewardVideoAd.getActivity()));
        SplashListener listener = this.rewardVideoAd.getListener();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度视频内容点击_" + this.adData.getId());
        this.adData.reportClick(new EmptyAdView(this.rewardVideoAd.getActivity()));
        SplashListener listener = this.rewardVideoAd.getListener();
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        AdStateStore.AdStateTracker.recordResult(this.adData, false);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度返回失败_" + this.adData.getId() + '_' + reason);
        // Two parties are notified: the load callback with null and, when show has already set
        // one, the splash listener.
        this.loadListener.onDataReady(null);
        SplashListener listener = this.rewardVideoAd.getListener();
        if (listener != null) {
            // A null reason becomes empty so onError never receives null; the log line above still
            // prints it as "null" through string concatenation.
            if (reason == null) {
                reason = "";
            }
            listener.onError(reason);
        }
    }

    /**
     * playScale is ignored here and in onAdClose.
     */
    @Override
    public void onAdSkip(float playScale) {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度跳过_" + this.adData.getId());
        SplashListener listener = this.rewardVideoAd.getListener();
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void onAdClose(float playScale) {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度点击关闭_" + this.adData.getId());
        SplashListener listener = this.rewardVideoAd.getListener();
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void playCompletion() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度播放成功_" + this.adData.getId());
        SplashListener listener = this.rewardVideoAd.getListener();
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Logged only; the splash listener is not told.
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度素材下载成功_" + this.adData.getId());
    }

    @Override
    public void onVideoDownloadFailed() {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "百度素材加载失败_" + this.adData.getId());
        // Reported to the splash listener as an error, but nothing is recorded in AdStateStore and
        // the load callback is not called.
        SplashListener listener = this.rewardVideoAd.getListener();
        if (listener != null) {
            listener.onError("素材下载失败");
        }
    }
}
