package com.dratetia.support.ad.baidu.listener;

/**
 * Full-screen video callbacks; only onAdClose receives a float value.
 */
public interface AdListener {
    void onAdClick();

    void onAdClose(float value);

    void onError(String message);

    void onAdFailed(String message);

    void onAdLoaded();

    void onAdShow();

    void onVideoComplete();

    void onSkippedVideo();
}
