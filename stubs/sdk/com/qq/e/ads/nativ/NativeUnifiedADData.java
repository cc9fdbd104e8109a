// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): one loaded native ad: a single-image ad whose
// image is a placeholder from the Android framework (no network), with no title or text. Binding it to a container
// reports the exposure on the main thread; a click on a clickable view reports a click.
package com.qq.e.ads.nativ;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {
    private final String imgUrl = ContentResolver.SCHEME_ANDROID_RESOURCE + "://android/"
            + android.R.drawable.ic_menu_gallery;
    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData() {
    }

    /** 1: a single image. */
    public int getAdPatternType() {
        return 1;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return Collections.singletonList(imgUrl);
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null && !destroyed) {
                    listener.onADClicked();
                }
            });
        }
        // This stub reports exposure once per bind without checking visibility, ignores the
        // context and params, and adds nothing to the container; GDT reports exposure when the ad
        // is displayed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && !destroyed) {
                listener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        // In this stub destroy only silences later callbacks, and onADError and onADStatusChanged
        // are never called.
        destroyed = true;
    }
}
