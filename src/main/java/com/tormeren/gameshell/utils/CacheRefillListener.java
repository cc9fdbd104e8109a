/*
 * Watches one preloaded interstitial that fillCache requested for a given ad id. Once the ad
 * renders, its loader joins that id's list in the shared cache, where showInterstitial can take
 * it. When the ad is later shown and then closed or fails, the caller's end callback in the
 * pending map runs once and is dropped. A close also starts a new fillCache round.
 */
package com.tormeren.gameshell.utils;

import android.app.Activity;

import com.tormeren.gameshell.event.AdStateEvent;
import com.dratetia.support.ad.business.fullscreen.FullScreenAdLoader;
import com.dratetia.support.ad.business.listener.AdListener;
import com.dratetia.support.clutils.utils.ActivityUtils;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class CacheRefillListener implements AdListener {
    final Map.Entry<String, List<FullScreenAdLoader>> entry;
    final FullScreenAdLoader loader;
    final Activity activity;

    CacheRefillListener(FullScreenAdLoader loader, Activity activity, Map.Entry<String, List<FullScreenAdLoader>> entry) {
        this.loader = loader;
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
        Function0<Unit> callback = InterstitialAdManager.getPendingCallbacks().get(loader);
        if (callback != null) {
            callback.invoke();
        }
        InterstitialAdManager.getPendingCallbacks().remove(loader);
        EventBus.getDefault().post(new AdStateEvent(1));
        if (!ActivityUtils.isDestroyed(activity)) {
            InterstitialAdManager.instance.fillCache(activity);
        }
    }

    @Override
    public void onError() {
        Function0<Unit> callback = InterstitialAdManager.getPendingCallbacks().get(loader);
        if (callback != null) {
            callback.invoke();
        }
        InterstitialAdManager.getPendingCallbacks().remove(loader);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onRenderSuccess() {
        // entry is the live map entry, so this appends to the list held in the cache itself; shown
        // ads are taken from index 0, so the oldest render goes first.
        entry.getValue().add(loader);
    }

    @Override
    public void onShow() {
        EventBus.getDefault().post(new AdStateEvent(0));
    }
}
