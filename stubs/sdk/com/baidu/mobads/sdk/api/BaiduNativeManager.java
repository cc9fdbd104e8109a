// Stand-in for the Baidu ad SDK (not served by any registry): loads express (template) ads for one placement; the
// answer, one ExpressResponse or an error, comes on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    /**
     * parameters is ignored in this stub, while the Baidu SDK sends those settings with its ad
     * request.
     */
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        BaiduStandIn.post(() -> {
            if (BaiduStandIn.failLoads) {
                listener.onNativeFail(-1, "load failed: " + placeId);
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
            }
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
