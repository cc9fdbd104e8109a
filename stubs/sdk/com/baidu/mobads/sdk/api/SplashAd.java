// Stand-in for the Baidu ad SDK (not served by any registry): a splash ad for one placement. A load answers on the main
// thread; a show puts a plain FrameLayout into the container, then reports present and dismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd {
    private final Context context;
    private final String placeId;
    private final SplashInteractionListener listener;
    private boolean ready;

    /**
     * The request parameters are not kept in this stub, while the Baidu SDK uses them to shape the
     * ad request.
     */
    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        BaiduStandIn.post(() -> {
            if (BaiduStandIn.failLoads) {
                listener.onAdFailed("load failed: " + placeId);
            } else {
                ready = true;
                listener.onADLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        // This stub adds a blank FrameLayout and reports present and then dismissed at once, with
        // no ad content, countdown or skip; a Baidu splash ad stays on screen until its countdown
        // ends or the user skips it.
        container.addView(new FrameLayout(context));
        BaiduStandIn.post(() -> {
            listener.onAdPresent();
            listener.onAdDismissed();
        });
    }
}
