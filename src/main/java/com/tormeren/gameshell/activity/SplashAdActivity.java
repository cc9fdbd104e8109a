/*
 * Shows a splash ad over the screen below. The Baidu placement is tried first. When it is empty or
 * fails, the Kuaishou placement is tried. When that one is empty or fails too, the activity
 * closes. A timer set in onCreate finishes the activity after SPLASH_MS whatever the ads do, and
 * onDestroy removes the timer.
 */
package com.tormeren.gameshell.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.apwzhuan.wzhzszp.R;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.express.BaiduSplashProvider;
import com.dratetia.support.ad.ks.data.KsAdData;
import com.dratetia.support.ad.ks.data.nativead.SplashAdView;
import com.dratetia.support.ad.view.AdViewContainer;
import com.dratetia.support.ad.view.EmptyAdView;
import com.dratetia.support.config.RemoteConfig;

import kotlin.Unit;

/**
 * The splash ad shown on a return to the app: the Baidu splash of the placement splash_baidu_id (remote config),
 * else the Kuaishou one of splash_ks_id. It closes when the ad is dismissed or skipped, at once when there is no
 * placement to show, and at the latest after SPLASH_MS, back to the screen below.
 */
public class SplashAdActivity extends AppCompatActivity {

    /**
     * In milliseconds, so the longest stay is 5 seconds.
     */
    static final long SPLASH_MS = 5000;

    /**
     * Posts on the main thread, where finish must run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewContainer container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_splash);
        // One container is shared by whichever provider loads, so the Kuaishou ad can take over
        // the same view after a Baidu failure.
        container = new EmptyAdView(this);
        ((ViewGroup) findViewById(R.id.app_splash_container)).addView(container);
        // The timer is posted before any load, so even an ad that never answers closes the screen.
        handler.postDelayed(this::finish, SPLASH_MS);
        String baiduId = RemoteConfig.getInstance().getString("splash_baidu_id");
        if (TextUtils.isEmpty(baiduId)) {
            showKsSplash();
            return;
        }
        // close runs when the Baidu ad is dismissed or skipped. A failed load hands over to
        // showKsSplash.
        BaiduSplashProvider baidu = new BaiduSplashProvider(this::close);
        baidu.setOnFailedAction(this::showKsSplash);
        baidu.loadAd(container, new BaiduAdData("splash", baiduId));
    }

    /**
     * Returns Unit so that the method reference fits the Kotlin function types the ad providers
     * take.
     */
    private Unit showKsSplash() {
        String ksId = RemoteConfig.getInstance().getString("splash_ks_id");
        // No Kuaishou placement either, so the activity closes at once.
        if (TextUtils.isEmpty(ksId)) {
            return close();
        }
        SplashAdView ks = new SplashAdView(this::close);
        // A Kuaishou failure is the last fallback, so it closes the activity.
        ks.setOnFailedAction(this::close);
        ks.loadAd(container, new KsAdData("splash", ksId));
        return Unit.INSTANCE;
    }

    private Unit close() {
        finish();
        return Unit.INSTANCE;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending timed finish, so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
