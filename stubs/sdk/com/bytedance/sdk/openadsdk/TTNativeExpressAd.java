// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): one express (template) ad of the size asked.
// Its view is a plain FrameLayout; render reports success (or failure when a test sets PangleStandIn.failLoads), then
// the show, on the main thread; a click on the view reports a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final FrameLayout view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public TTNativeExpressAd(Context context, float width, float height) {
        // The view has no ad content in this stub, unlike the template that Pangle renders.
        this.view = new FrameLayout(context);
        this.width = width;
        this.height = height;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // This stub only stores the callback, so onShow, onSelected and onCancel are never called;
        // Pangle calls them from its dislike dialog.
        this.dislikeCallback = callback;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (PangleStandIn.failLoads) {
                listener.onRenderFail(view, "render failed", -1);
            } else {
                listener.onRenderSuccess(view, width, height);
                // In this stub the show follows render success at once, whether or not the view is
                // on screen; Pangle reports the show when the ad is displayed.
                listener.onAdShow(view, 0);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
