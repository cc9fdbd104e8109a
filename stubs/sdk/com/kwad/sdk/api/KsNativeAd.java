// Stand-in for the Kuaishou ad SDK (not served by any registry): one loaded native (feed) ad, an image ad. Its video
// view is a plain FrameLayout. Registering views reports the show on the main thread; a click on a registered view
// reports a click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class KsNativeAd {

    KsNativeAd() {
    }

    /** 0: no particular interaction (neither download nor landing page). */
    public int getInteractionType() {
        return 0;
    }

    /** 0: not a video (1 is a video). */
    public int getMaterialType() {
        // Every ad in this stub is an image ad, while Kuaishou reports each loaded ad's own
        // material type.
        return 0;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        // In this stub the view is blank and the config is ignored; no video plays.
        return new FrameLayout(context);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup adView, List<View> clickViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        // This stub ignores adView and reports the show once per registration, without checking
        // visibility, and it never calls handleDownloadDialog or the download dialog callbacks.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
