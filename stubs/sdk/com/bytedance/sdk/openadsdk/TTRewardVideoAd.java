// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): one loaded reward video. A show runs shown,
// video complete, reward verify and close, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    /** 0: no particular interaction. */
    public int getInteractionType() {
        // This stub always returns 0, while Pangle reports the loaded ad's own interaction type.
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        // No video plays in this stub: the reward is always verified, and the video bar click,
        // video error and skipped callbacks are never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true);
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified);

        void onSkippedVideo();
    }
}
