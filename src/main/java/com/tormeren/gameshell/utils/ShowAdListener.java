/*
 * Handles an interstitial loaded on demand because the cache was empty. It shows the ad as soon as
 * it renders and runs the caller's end callback when the ad closes or fails. A close also posts
 * AdStateEvent(1), matching the AdStateEvent(0) from onShow, and refills the cache on the current
 * activity.
 */
package com.tormeren.gameshell.utils;

import android.app.Activity;

import com.tormeren.gameshell.event.AdStateEvent;
import com.dratetia.support.ad.business.fullscreen.FullScreenAdLoader;
import com.dratetia.support.ad.business.listener.AdListener;
import com.dratetia.support.clutils.utils.ActivityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class ShowAdListener implements AdListener {
    final Function0<Unit> callback;
    final FullScreenAdLoader loader;

    ShowAdListener(Function0<Unit> callback, FullScreenAdLoader loader) {
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
        this.callback.invoke();
        EventBus.getDefault().post(new AdStateEvent(1));
        Activity currentActivity = InterstitialAdManager.getCurrentActivity();
        if (currentActivity == null) {
            // If no activity is recorded by now, this throws after the callback and the event have
            // already run, and no refill happens.
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        if (!ActivityUtils.isDestroyed(currentActivity)) {
            Activity refillActivity = InterstitialAdManager.getCurrentActivity();
            if (refillActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            InterstitialAdManager.instance.fillCache(refillActivity);
        }
    }

    @Override
    public void onError() {
        // Unlike onClose, an error starts no refill.
        this.callback.invoke();
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onRenderSuccess() {
        this.loader.showAd(null);
    }

    @Override
    public void onShow() {
        EventBus.getDefault().post(new AdStateEvent(0));
    }
}
