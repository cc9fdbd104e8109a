/*
 * Wraps one Baidu express interstitial ad so that it can be loaded and later shown. load records
 * the request in AdStateStore, logs it, and keeps the status listener. It then builds a new
 * ExpressInterstitialAd for the placement, attaches a BaiduInterstitialListener and starts
 * loading. show depends on the ad and listener stored by the latest load: it shows the ad only
 * when the SDK says it is ready, and otherwise sends an error to that listener. load uses the
 * activity passed to it, not the one given to the constructor.
 */
package com.dratetia.support.ad.baidu.ads;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.listener.AdStatusListener;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.clutils.utils.ActivityUtils;

import kotlin.Unit;

public final class BaiduInterstitialAd {
    private final Activity activity;

    private ExpressInterstitialAd expressAd;

    private AdStatusListener listener;

    public BaiduInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces the stored ad and listener, so show always acts on the most recent
     * request.
     */
    public final void load(Activity context, BaiduAdData ad, AdStatusListener listener) {
        AdStateStore.AdStateTracker.recordRequest(ad);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "开始百度插屏_" + ad.getId());
        this.listener = listener;
        ExpressInterstitialAd expressInterstitialAd = new ExpressInterstitialAd(context, ad.getPlacementId());
        this.expressAd = expressInterstitialAd;
        if (expressInterstitialAd != null) {
            expressInterstitialAd.setLoadListener(new BaiduInterstitialListener(ad, listener, context));
        }
        if (expressInterstitialAd != null) {
            expressInterstitialAd.load();
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }


    public final void show(Activity activity) {
        // A destroyed activity returns silently, with no callback to the listener.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        ExpressInterstitialAd expressInterstitialAd = this.expressAd;
        // stays null when the ad was never requested
        Unit handled = null;
        if (expressInterstitialAd != null) {
            // With no listener the ad is treated as absent. The fallback below then also finds no
            // listener, so nothing is shown or reported.
            if (!(this.listener != null)) {
                expressInterstitialAd = null;
            }
            if (expressInterstitialAd != null) {
                if (expressInterstitialAd.isReady()) {
                    expressInterstitialAd.show();
                    handled = Unit.INSTANCE;
                } else {
                    // Setting handled here stops the fallback below from sending a second error.
                    AdStatusListener adStatusListener = this.listener;
                    if (adStatusListener != null) {
                        adStatusListener.onAdError("此条广告尚未准备好");
                        handled = Unit.INSTANCE;
                    }
                }
            }
        }
        // Reached with a listener only when load has never been called.
        if (handled == null) {
            AdStatusListener adStatusListener = this.listener;
            if (adStatusListener != null) {
                adStatusListener.onAdError("当前未请求广告");
            }
        }
    }
}
