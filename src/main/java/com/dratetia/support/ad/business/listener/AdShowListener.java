/*
 * Callbacks for a video ad's lifecycle, where the default methods route alternative names onto the
 * required ones.
 */
package com.dratetia.support.ad.business.listener;

import com.dratetia.support.ad.data.AdData;

/**
 * Hears a reward or full-screen video: ready to show, failed, shown, skipped, closed, played to the
 * end, clicked, reward earned. The controller's other names lead to these.
 */
public interface AdShowListener {

    void onPrepared(AdData ad);

    void onError(String error);

    void onShow();

    void onSkippedVideo();

    void onComplete();

    void onVideoComplete(AdData ad);

    void onClick();

    void onSuccess();

    default void onReady(AdData ad) {
        onPrepared(ad);
    }

    default void onError() {
        // Delegates with a null message, so implementations of onError(String) must accept null.
        onError(null);
    }

    default void onClose(AdData ad) {
        // A close is reported as onComplete, and the ad passed in is dropped.
        onComplete();
    }
}
