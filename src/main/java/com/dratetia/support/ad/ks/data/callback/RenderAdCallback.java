/*
 * Callback for a rendered ad's load, error, render, show, click and close events.
 */
package com.dratetia.support.ad.ks.data.callback;

public interface RenderAdCallback {
    void onAdLoad();

    void onError(int code, String msg);

    void onShow();

    void onClick();

    void onClose();

    void onRenderSuccess();

}
