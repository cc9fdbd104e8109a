/*
 * A Runnable that starts the GDT ad provider's asynchronous init when it runs. The application
 * passed to it is not kept.
 */
package com.tormeren.gameshell.utils;

import android.app.Application;

import com.dratetia.support.ad.gdt.data.GdtAdProvider;

/** Starts the ad SDKs (GDT), at the first idle moment after the app's start. */
final class SdkInitTask implements Runnable {

    /** application: the app's, which the ad library already holds. */
    SdkInitTask(Application application) {
    }

    @Override
    public void run() {
        GdtAdProvider.Companion.initAsync();
    }
}
