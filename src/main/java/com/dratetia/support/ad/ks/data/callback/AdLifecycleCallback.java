/*
 * Callback for ad lifecycle events: loading, success, error, show, click, close, no result.
 */
package com.dratetia.support.ad.ks.data.callback;

public interface AdLifecycleCallback {
    void onSuccess();

    void onError();

    void onAdShow();

    void onLoading();

    void onAdClose();
    void onAdClick();
    void onNoResult();
}
