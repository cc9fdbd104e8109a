package com.dratetia.support.ad.business.fullscreen;

import OooO0oo.o000OOo.OooO0OO.o0OoOo0;
import OooO0oo.o000OOo.OooO0Oo.o0000Ooo;
import OooO0oo.o00oO0o;

import android.os.Handler;
import android.os.Looper;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.utils.AdEventLogger;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.gdt.data.GDTAdData;
import com.dratetia.support.ad.ks.data.KsAdData;
import com.dratetia.support.ad.mediation.data.MDAdData;
import com.dratetia.support.ad.pangolin.data.PangolinAdData;

// Reports a timed-out reward video request unless finish is called first; the result is delivered at most once.
final class VideoAdTimeout {

    private final Handler handler;
    private final o0OoOo0<AdData, Boolean, o00oO0o> resultCallback;
    private boolean pending;

    public VideoAdTimeout(final AdData ad, o0OoOo0<? super AdData, ? super Boolean, o00oO0o> result) {
        o0000Ooo.OooO0o0(ad, "ad");
        o0000Ooo.OooO0o0(result, "result");
        resultCallback = (o0OoOo0<AdData, Boolean, o00oO0o>) result;
        pending = true;
        // The main-looper handler means the timeout, and the result it delivers, always run on the
        // main thread.
        handler = new Handler(Looper.getMainLooper());
        Integer timeoutSeconds = (Integer) AdManager.AdSdkInstance
                .getConfig()
                .getVideoTimeout()
                .invoke();
        // The config value is in seconds and falls back to 10 when null, so 10 becomes 10000 ms.
        // The 1000L keeps the multiplication in long.
        handler.postDelayed(() -> onTimeout(ad, this), (timeoutSeconds == null ? 10 : timeoutSeconds) * 1000L);
    }

    private static final void onTimeout(final AdData ad, final VideoAdTimeout timeout) {
        o0000Ooo.OooO0o0(ad, "ad");
        o0000Ooo.OooO0o0(timeout, "timeout");
        // Only these four ad types log a timeout event. Any other type still gets the failed
        // result below.
        if (ad instanceof MDAdData) {
            AdEventLogger.onEvent(AdManager.AdSdkInstance.getConfig().getContext(),
                    "ads_video_event", "聚合激励视频请求超时_" + ad.getId() + '_' + ((MDAdData) ad).getPlacementId());
        } else if (ad instanceof PangolinAdData) {
            AdEventLogger.onEvent(AdManager.AdSdkInstance.getConfig().getContext(),
                    "ads_video_event", "头条激励视频请求超时_" + ad.getId() + '_' + ((PangolinAdData) ad).getPlacementId());
        } else if (ad instanceof GDTAdData) {
            AdEventLogger.onEvent(AdManager.AdSdkInstance.getConfig().getContext(),
                    "ads_video_event", "广点通激励视频请求超时_" + ad.getId() + '_' + ((GDTAdData) ad).getPlacementId());
        } else if (ad instanceof KsAdData) {
            AdEventLogger.onEvent(AdManager.AdSdkInstance.getConfig().getContext(),
                    "ads_video_event", "快手激励视频请求超时_" + ad.getId() + '_' + ((KsAdData) ad).getPlacementId());
        }
        // A timeout always reports failure. If finish already ran, it is dropped.
        timeout.finish(ad, false);
    }


    public final void finish(AdData adInfo, boolean isSuccess) {
        o0000Ooo.OooO0o0(adInfo, "adInfo");
        // This clears every pending post, so an early finish stops the timeout from logging or
        // firing later.
        handler.removeCallbacksAndMessages(null);
        // The pending flag allows the result to be delivered at most once. Later calls, including
        // a late timeout, only cancel posts.
        if (pending) {
            pending = false;
            resultCallback.invoke(adInfo, isSuccess);
        }
    }

}
