// Stand-in for the Baidu ad SDK (not served by any registry): one loaded express ad. Its view is a plain FrameLayout;
// render reports success, then exposure, on the main thread; a click on the view reports a click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ExpressResponse {
    private final FrameLayout view;
    private ExpressInteractionListener listener;
    private Activity activity;

    ExpressResponse(Context context) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        BaiduStandIn.post(() -> {
            if (listener != null) {
                // The view is an empty FrameLayout, so before layout the size reported here is 0
                // by 0. The Baidu SDK instead renders the ad's template.
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
                listener.onAdExposed();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }
}
