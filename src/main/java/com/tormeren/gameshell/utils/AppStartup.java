package com.tormeren.gameshell.utils;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.MainThread;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.data.SdkAdProvider;
import com.dratetia.support.ad.gdt.data.GdtAdProvider;
import com.dratetia.support.opt.StartupOptimizer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tormeren.gameshell.AppConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppStartup {
    public static final AppStartup instance = new AppStartup();
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private AppStartup() {
    }

    private final void initBasics(Application application) {
        // The image views of the task list (SimpleDraweeView) need Fresco before they inflate.
        Fresco.initialize(application);
    }

    // The ad library is set up before the first screen: its foreground hook reads it.
    private final void initAds(Application application) {
        AdManager.init(application, AppConfig.INSTANCE.getHost(), new GdtAdProvider(), new SdkAdProvider());
    }

    // Returning false removes the idle handler after its first run.
    private static final boolean onIdle(Application application) {
        instance.initSdk(application);
        return false;
    }

    private final void initSdk(Application application) {
        StartupOptimizer.INSTANCE.addTask(new SdkInitTask(application));
        StartupOptimizer.INSTANCE.start();
    }

    @MainThread
    public final void init(Application application) {
        // getAndSet makes the setup run at most once, even if init is called again.
        if (!initialized.getAndSet(true)) {
            initBasics(application);
            initAds(application);
            // The SDK start is put off until the main queue first goes idle. myQueue needs a
            // thread with a Looper, hence @MainThread.
            Looper.myQueue().addIdleHandler(() -> onIdle(application));
        }
    }
}
