// Stand-in for the Kuaishou ad SDK (not served by any registry): one loaded full-screen video. A show runs play start,
// play end, then page dismiss on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The play config may be null (the defaults). */
    public void showFullScreenVideoAd(Activity activity, KsAdVideoPlayConfig config) {
        // This stub ignores the activity and the config, plays no video, and never reports errors,
        // skips or clicks.
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onSkippedVideo();

        void onAdClicked();

        void onPageDismiss();
    }
}
