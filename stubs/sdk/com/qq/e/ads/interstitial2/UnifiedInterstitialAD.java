// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): one interstitial ad of a placement. A load answers,
// on the main thread, received and rendered (or no ad when a test sets GDTAdSdk.failLoads); a show of a loaded ad runs
// opened, exposure and closed, on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    /**
     * This stub keeps neither the activity nor its context.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        post(() -> {
            if (GDTAdSdk.failLoads) {
                listener.onNoAD(new AdError(-1, "load failed: " + posId));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        post(() -> {
            // In this stub opened, exposure and closed follow one another with no user action,
            // while a GDT interstitial closes only when it is dismissed.
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
