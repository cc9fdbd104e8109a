// Stand-in for the Baidu ad SDK (not served by any registry): an express interstitial for one placement. A load answers
// on the main thread (loaded, then cached); a show reports exposure, then close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class ExpressInterstitialAd {
    private final String placeId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        BaiduStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (BaiduStandIn.failLoads) {
                listener.onAdFailed(-1, "load failed: " + placeId);
            } else {
                ready = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // The stub puts nothing on screen and closes at once, unlike the Baidu SDK, which shows
        // the interstitial until the viewer closes it.
        BaiduStandIn.post(() -> {
            if (listener != null) {
                listener.onADExposed();
                listener.onAdClose();
            }
        });
    }
}
