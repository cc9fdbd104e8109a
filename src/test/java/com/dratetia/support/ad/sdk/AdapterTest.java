/*
 * Base for the ad adapter tests: zone() resolves an ad through AdManager from the stub's zones,
 * and events gives each test one shared recorder for its listeners. The SDK failure switches are
 * static, so they are cleared after every test.
 */
package com.dratetia.support.ad.sdk;

import com.baidu.mobads.sdk.api.BaiduStandIn;
import com.bytedance.sdk.openadsdk.PangleStandIn;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.business.AdTestBase;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.load.AdLoadListener;
import com.dratetia.support.ad.load.AdLoadMode;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.List;

import org.junit.After;

/** The ad library set up as the app does, with the ads of the stub's zones; the SDKs' switches reset after. */
abstract class AdapterTest extends AdTestBase {

    final AdEvents events = new AdEvents();

    /** The ad that the ad library makes of a zone of the stub's ads.json. */
    @SuppressWarnings("unchecked")
    <T extends AdData> T zone(String id) throws InterruptedException {
        // A private recorder keeps the load's callbacks out of the test's own events list.
        AdEvents load = new AdEvents();
        AdManager.INSTANCE.loadAdGroupData(new String[]{id}, load.of(AdLoadListener.class), AdLoadMode.Default, true);
        // Waits for the first callback of any kind; the next line returns an ad only if that
        // callback was onAdLoaded with a non-empty list.
        await(() -> !load.names.isEmpty());
        // The cast to T is unchecked, so a zone holding another ad type fails with
        // ClassCastException where the caller assigns it.
        return (T) ((List<?>) load.arg("onAdLoaded")).get(0);
    }

    @After
    public void tearDown() {
        BaiduStandIn.failLoads = false;
        GDTAdSdk.failLoads = false;
        KsAdSDK.failLoads = false;
        PangleStandIn.failLoads = false;
    }
}
