/*
 * Status callbacks for an ad; failures and no-fill report an int code and a message.
 */
package com.dratetia.support.ad.baidu.listener;

public interface AdStatusListener {
    void onAdClick();

    void onAdClose();

    void onAdError(String message);

    void onADExposed();

    void onADLoaded();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);
}
