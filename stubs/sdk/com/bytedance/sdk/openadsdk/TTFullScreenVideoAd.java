// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): one full-screen video. The listener is
// reached through the SDK's bridge (the app's com.bytedance.sdk.openadsdk.zy.g.g.g.g): a show calls it with the ids of
// shown, video complete and close, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.zy.g.g.g.g;

import bridge.api.proto.values.common.shared.ValueSets;

public class TTFullScreenVideoAd {
    private Bridge bridge;
    private boolean shown;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        bridge = new g(listener);
    }

    /** 0: no particular interaction. */
    public int getInteractionType() {
        // This stub always returns 0, while Pangle reports the loaded ad's own interaction type.
        return 0;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        // No video plays in this stub: shown, video complete and close reach the listener one
        // after another, so skip and bar click never happen.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bridge != null) {
                bridge.call(131101, ValueSets.DEFAULT_VALUE_SET, Void.class);
                bridge.call(131104, ValueSets.DEFAULT_VALUE_SET, Void.class);
                bridge.call(131103, ValueSets.DEFAULT_VALUE_SET, Void.class);
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
