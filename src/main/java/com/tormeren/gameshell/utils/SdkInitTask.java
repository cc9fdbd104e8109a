package com.tormeren.gameshell.utils;

import android.app.Application;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.gdt.data.GdtAdProvider;
import com.tormeren.gameshell.AppConfig;

/** Starts the ad library (GDT ads made by GdtAdProvider) and the GDT SDK, at the first idle moment after the app's start. */
final class SdkInitTask implements Runnable {

    private final Application application;

    SdkInitTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        AdManager.init(application, AppConfig.INSTANCE.getHost(), new GdtAdProvider());
        GdtAdProvider.Companion.initAsync();
    }
}
