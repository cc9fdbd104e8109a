// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): loads the ads of a placement (code id):
// express ads of the size asked, a reward video, a full-screen video. Each answer, the ad or an error (reward and
// full-screen loads fail when a test sets PangleStandIn.failLoads), comes on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * In this stub the express ad load ignores the code id and never fails, even with
     * PangleStandIn.failLoads set, so a failure shows up only at render; Pangle's load can answer
     * onError.
     */
    public void loadNativeExpressAd(String codeId, float width, float height, NativeExpressAdListener listener) {
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, width, height))));
    }

    public void loadRewardVideoAd(String codeId, RewardVideoAdListener listener) {
        post(() -> {
            if (PangleStandIn.failLoads) {
                listener.onError(-1, "load failed: " + codeId);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    public void loadFullScreenVideoAd(String codeId, FullScreenVideoAdListener listener) {
        post(() -> {
            if (PangleStandIn.failLoads) {
                listener.onError(-1, "load failed: " + codeId);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }
}
