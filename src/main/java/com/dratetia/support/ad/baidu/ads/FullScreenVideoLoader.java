/*
 * Loads and shows a Baidu full-screen video ad, keeping the SDK ad object and the caller's
 * listener in fields between the two calls. load records the request, logs it, and builds the SDK
 * ad with a FullScreenVideoListener that receives its callbacks. show must come after load: it
 * plays the ad if ready and otherwise sends an error to the stored listener. A later load replaces
 * both fields, so show acts on the most recent request.
 */
package com.dratetia.support.ad.baidu.ads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.listener.AdListener;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.clutils.utils.ActivityUtils;

public final class FullScreenVideoLoader {
    private FullScreenVideoAd fullScreenAd;
    private AdListener listener;

    public final void load(Activity activity, BaiduAdData ad, AdListener listener) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The request is counted before the SDK ad is built, so a load attempt is recorded even if
        // construction throws.
        AdStateStore.AdStateTracker.recordRequest(ad);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", Intrinsics.stringPlus("开始百度全屏_", ad.getId()));
        // The listener is stored before the ad object, so if the SDK constructor throws, show
        // still has a listener to report to.
        this.listener = listener;
        FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(activity, ad.getPlaceId(), new FullScreenVideoListener(ad, listener, activity));
        this.fullScreenAd = fullScreenVideoAd;
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.load();
        }
    }

    public final void show(Activity activity) {
        AdListener adListener;
        Unit handled;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A destroyed activity returns silently, without telling the listener.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        FullScreenVideoAd fullScreenVideoAd = this.fullScreenAd;
        handled = null;
        // handled stays null when either field is missing; if load was never called both are null
        // and nothing is reported below.
        if (fullScreenVideoAd != null && this.listener != null) {
            if (fullScreenVideoAd.isReady()) {
                fullScreenVideoAd.show();
                handled = Unit.INSTANCE;
            } else {
                AdListener listener = this.listener;
                if (listener != null) {
                    listener.onError("此条广告尚未准备好");
                    handled = Unit.INSTANCE;
                }
            }
        }
        // The fallback error fires only when a listener is set but no ad object exists, such as
        // after an SDK constructor failure inside load.
        if (handled != null || (adListener = this.listener) == null) {
            return;
        }
        adListener.onError("当前未请求广告");
    }
}
