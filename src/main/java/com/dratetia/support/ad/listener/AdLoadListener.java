/*
 * Called with the parsed ad model on success, or onFailed with no detail.
 */
package com.dratetia.support.ad.listener;

import com.dratetia.support.ad.model.AdModel;

/** Hears the ad behind an ad URL ({@link com.dratetia.support.ad.utils.AdUtils#loadAd}). */
public interface AdLoadListener {

    void onAdLoaded(AdModel ad);

    void onFailed();
}
