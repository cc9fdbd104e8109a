// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): one reward video ad of a placement. A load
// answers, on the main thread, loaded and cached (or an error when a test sets GDTAdSdk.failLoads); a show of a loaded
// ad runs show, exposure, video complete, reward and close, on the main thread.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        post(() -> {
            if (GDTAdSdk.failLoads) {
                listener.onError(new AdError(-1, "load failed: " + posId));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Unlike the GDT SDK, nothing is shown in the activity: every callback runs at once in one
     * main-thread post, and a click is never reported.
     */
    public void showAD(Activity activity) {
        if (!loaded) {
            post(() -> listener.onError(new AdError(-2, "not loaded: " + posId)));
            return;
        }
        loaded = false;
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(Collections.singletonMap("transId", posId));
            listener.onADClose();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
