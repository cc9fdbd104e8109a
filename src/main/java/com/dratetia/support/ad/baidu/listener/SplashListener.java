/*
 * Splash lifecycle callbacks; only onError carries a message.
 */
package com.dratetia.support.ad.baidu.listener;

public interface SplashListener {
    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAdSkip();

    void onError(String message);

    void onVideoComplete();

    void onSuccess();
}
