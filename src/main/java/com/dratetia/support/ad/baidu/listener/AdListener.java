package com.dratetia.support.ad.baidu.listener;

/**
 * Ad lifecycle callbacks; only onAdClose receives a float value.
 */
public interface AdListener {
    void onAdClick();

    void onAdClose(float value);

    void onAdError(String message);

    void onAdFailed(String message);

    void onAdLoaded();

    void onAdPrepared();

    void onAdReleased();

    void onAdShow();
}
