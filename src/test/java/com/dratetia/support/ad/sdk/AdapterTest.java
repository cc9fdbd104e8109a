package com.dratetia.support.ad.sdk;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BaiduStandIn;
import com.bytedance.sdk.openadsdk.PangleStandIn;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.data.AdDataFactory;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The ad library set up (with the factories given), an activity to show on, and the SDKs' switches reset after. */
abstract class AdapterTest {

    final AdEvents events = new AdEvents();
    Activity activity;

    AdDataFactory[] factories() {
        return new AdDataFactory[0];
    }

    @Before
    public void setUp() throws Exception {
        AdManager.init(RuntimeEnvironment.getApplication(), "https://msg.adhost.example/", factories());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        BaiduStandIn.failLoads = false;
        GDTAdSdk.failLoads = false;
        KsAdSDK.failLoads = false;
        PangleStandIn.failLoads = false;
    }
}
