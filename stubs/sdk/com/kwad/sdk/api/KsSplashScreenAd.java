// Stand-in for the Kuaishou ad SDK (not served by any registry): one loaded splash ad. Its view is a plain FrameLayout;
// asking for it runs show start, then show end, on the main thread.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // This stub reports the show end right after the show start, while a Kuaishou splash
            // ad ends on its countdown or a skip; onAdClicked and onSkippedAd never fire here.
            listener.onAdShowStart();
            listener.onAdShowEnd();
        });
        return new FrameLayout(context);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdClicked();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
