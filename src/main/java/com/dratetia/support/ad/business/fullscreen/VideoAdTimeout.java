/*
 * Starts a main-thread timer for a reward video request as soon as it is constructed. The delay is
 * the configured video timeout in seconds, or 10 when that is null. If the timer fires first,
 * onTimeout logs an event naming the ad's id and placement for four ad types and reports failure
 * through finish. finish clears the handler and lets only the first call reach the callback, so
 * success, failure and timeout race and the earliest wins.
 */
package com.dratetia.support.ad.business.fullscreen;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.os.Handler;
import android.os.Looper;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.gdt.data.GDTAdData;
import com.dratetia.support.ad.ks.data.KsAdData;
import com.dratetia.support.ad.mediation.data.MDAdData;
import com.dratetia.support.ad.pangolin.data.PangolinAdData;

// Reports a timed-out reward video request unless finish is called first; the result is delivered at most once.
final class VideoAdTimeout {

    private final Handler handler;
    private final Function2<AdData, Boolean, Unit> resultCallback;
    /**
     * True until the first finish call, and cleared before the callback runs.
     */
    private boolean pending;

    public VideoAdTimeout(final AdData ad, Function2<? super AdData, ? super Boolean, Unit> result) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(result, "result");
        resultCallback = (Function2<AdData, Boolean, Unit>) result;
        pending = true;
        handler = new Handler(Looper.getMainLooper());
        Integer timeoutSeconds = AdManager.INSTANCE
                .getConfig()
                .getVideoTimeout()
                .invoke();
        // A configured 15 gives a 15000 ms delay; null gives 10000 ms.
        handler.postDelayed(() -> onTimeout(ad, this), (timeoutSeconds == null ? 10 : timeoutSeconds) * 1000L);
    }

    private static final void onTimeout(final AdData ad, final VideoAdTimeout timeout) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        // Other ad types log nothing but are still finished as failed.
        if (ad instanceof MDAdData) {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(),
                    "ads_video_event", "聚合激励视频请求超时_" + ad.getId() + '_' + ((MDAdData) ad).getPlacementId());
        } else if (ad instanceof PangolinAdData) {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(),
                    "ads_video_event", "头条激励视频请求超时_" + ad.getId() + '_' + ((PangolinAdData) ad).getPlacementId());
        } else if (ad instanceof GDTAdData) {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(),
                    "ads_video_event", "广点通激励视频请求超时_" + ad.getId() + '_' + ((GDTAdData) ad).getPlacementId());
        } else if (ad instanceof KsAdData) {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(),
                    "ads_video_event", "快手激励视频请求超时_" + ad.getId() + '_' + ((KsAdData) ad).getPlacementId());
        }
        timeout.finish(ad, false);
    }


    public final void finish(AdData adInfo, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
        // Cancelling first stops a queued timeout from calling finish after success; later calls
        // are ignored once pending is false.
        handler.removeCallbacksAndMessages(null);
        if (pending) {
            pending = false;
            resultCallback.invoke(adInfo, isSuccess);
        }
    }

}
