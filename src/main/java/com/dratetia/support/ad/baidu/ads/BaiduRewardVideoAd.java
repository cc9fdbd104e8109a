/*
 * Loads and shows a Baidu reward video through RewardAdImpl. load picks one of two paths. The
 * bidding path reuses the bidding ad already on BaiduAdData when it carries a bid token. The
 * normal path creates a new RewardAdImpl. Both paths attach a BaiduRewardVideoListener that holds
 * this object. That listener reports the load result through AdDataCallback and reads the
 * SplashListener stored by show for playback events. So show belongs after a successful load.
 */
package com.dratetia.support.ad.baidu.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.model.BiddingDetailInfo;
import com.dratetia.support.ad.baidu.listener.AdDataCallback;
import com.dratetia.support.ad.baidu.listener.SplashListener;
import com.dratetia.support.ad.baidu.reward.RewardAd;
import com.dratetia.support.ad.baidu.reward.RewardAdImpl;
import com.dratetia.support.ad.utils.AdStateStore;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class BaiduRewardVideoAd {

    private RewardAdImpl rewardAd;

    /**
     * Set only by show. BaiduRewardVideoListener reads it at each callback, so playback events
     * that arrive before show are dropped.
     */
    private SplashListener listener;
    private final Activity activity;

    public BaiduRewardVideoAd(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final RewardAdImpl getRewardAd() {
        return this.rewardAd;
    }

    public final SplashListener getListener() {
        return this.listener;
    }


    /**
     * A bidding ad on the data always takes the bidding path. If that ad is not a RewardAdImpl or
     * has no non-blank token, the callback gets null and there is no fallback to a normal request.
     * In that case the stored reward ad is left unchanged. A placement with extra parameters and
     * no bid yet is bid for first (RewardAdImpl.loadWithBidding), then loaded on the bidding path.
     */
    public final void load(BaiduAdData baiduAdData, AdDataCallback adDataCallback) {
        // The RewardAdImpl made for bidding is not stored, and the bid value passed to the
        // callback is ignored. The re-entry reaches the bidding branch only if the bid leaves a
        // bidding ad on baiduAdData. If it does not, and the extra parameters are still set, this
        // branch runs again. The request is recorded only on re-entry, so one bid followed by one
        // load records one request.
        if (baiduAdData.getBiddingAd() == null && !TextUtils.isEmpty(baiduAdData.getExtraParams())) {
            new RewardAdImpl(this.activity, baiduAdData).loadWithBidding(bid -> {
                load(baiduAdData, adDataCallback);
                return Unit.INSTANCE;
            });
            return;
        }
        AdStateStore.AdStateTracker.recordRequest(baiduAdData);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "开始请求百度_" + baiduAdData.getId());
        BaiduRewardVideoListener baiduRewardVideoListener = new BaiduRewardVideoListener(baiduAdData, this, adDataCallback);
        RewardAd rewardAd = baiduAdData.getBiddingAd();
        // stays null when the ad data carries no bidding ad
        Unit handled = null;
        if (rewardAd != null) {
            if (rewardAd instanceof RewardAdImpl) {
                RewardAdImpl rewardAdImpl = (RewardAdImpl) rewardAd;
                // A missing bid info and a blank token lead to the same failure.
                BiddingDetailInfo bidInfo = rewardAdImpl.getCurrentBidInfo();
                String token;
                if (bidInfo == null) {
                    token = null;
                } else {
                    token = bidInfo.getToken();
                }
                if (token != null && !StringsKt.isBlank(token)) {
                    // The bidding instance itself becomes the stored reward ad, so show plays the
                    // ad that won the bid.
                    setRewardAd(rewardAdImpl);
                    rewardAdImpl.setListener(baiduRewardVideoListener);
                    rewardAdImpl.loadOrReportNoBid();
                } else {
                    AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "bidding位请求失败");
                    adDataCallback.onDataReady(null);
                }
            } else {
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "bidding位请求失败");
                adDataCallback.onDataReady(null);
            }
            handled = Unit.INSTANCE;
        }
        // Normal path: reached only when the data carries no bidding ad, so a bidding failure
        // never falls through to here.
        if (handled == null) {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "非bidding位请求");
            RewardAdImpl rewardAdImpl = new RewardAdImpl(this.activity, baiduAdData);
            setRewardAd(rewardAdImpl);
            rewardAdImpl.setListener(baiduRewardVideoListener);
            rewardAdImpl.loadAd();
        }
    }

    /**
     * The listener is stored before readiness is checked, so later callbacks still reach it even
     * when this call reports an error.
     */
    public final void show(SplashListener splashListener) {
        this.listener = splashListener;
        RewardAdImpl rewardAdImpl = this.rewardAd;
        Unit handled = null;
        if (rewardAdImpl != null) {
            RewardVideoAd adObject = rewardAdImpl.getRewardVideoAd();
            // A non-null RewardVideoAd is the only readiness test. A missing reward ad or video
            // object reports the error synchronously.
            if (adObject != null) {
                adObject.show();
                handled = Unit.INSTANCE;
            }
        }
        if (handled == null) {
            splashListener.onError("未准备好，播放失败");
        }
    }

    public final void setRewardAd(RewardAdImpl rewardAdImpl) {
        this.rewardAd = rewardAdImpl;
    }
}
