/*
 * Empty implementation of AdStateListener, so a subclass overrides only the callbacks it needs.
 * onReset and onAdLoaded are extra and not part of the interface, so they can be called only
 * through this class or a subclass.
 */
package com.dratetia.support.ad.view;

import androidx.annotation.NonNull;

import com.dratetia.support.ad.data.AdData;

public class AdListenerAdapter implements AdStateListener {


    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSelected(@NonNull AdData ad) {
    }

    @Override
    public void onClose() {

    }

    public void onReset() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onFailed(@NonNull AdData ad) {
    }

    @Override
    public void onAdShow(@NonNull AdData ad) {
    }

    @Override
    public void onAdClick(@NonNull AdData ad) {
    }

    /**
     * An SDK ad has loaded.
     */
    public void onAdLoaded() {
    }
}
