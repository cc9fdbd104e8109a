/*
 * Drives AdManager's group loading end to end against a local stub host under Robolectric. Every
 * test goes through load, which starts one request and then turns the main looper until a listener
 * callback has fired, so ads, the no-ad case and failures all come back as one value. requests
 * then reads back what reached the stub. The stub is started fresh and AdManager is initialised
 * again before every test, and the stub is stopped after it, so received requests do not carry
 * over between tests.
 */
package com.dratetia.support.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.dratetia.support.ad.data.AdCache;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.data.AdGroupData;
import com.dratetia.support.ad.data.AdType;
import com.dratetia.support.ad.data.CLAdData;
import com.dratetia.support.ad.load.AdLoadListener;
import com.dratetia.support.ad.load.AdLoadMode;
import com.dratetia.support.ad.net.UrlPingTask;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private StubServer stub;
    /**
     * Set by whichever listener callback fires: the ad list, the string "none", or the array of
     * failed ids. It stays null while nothing has answered.
     */
    private Object result;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and stub.url() gives the address actually used.
        stub = StubServer.start(0);
        AdManager.init(RuntimeEnvironment.getApplication(), "https://msg.adhost.example/");
    }

    @After
    public void stop() {
        stub.stop();
    }

    private Object load(boolean reload, String... ids) throws InterruptedException {
        // Cleared first so that a value left by an earlier call is never taken as this call's
        // answer.
        result = null;
        AdManager.INSTANCE.loadAdGroupData(ids, new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull List<? extends AdData> ads) {
                result = ads;
            }

            @Override
            public void onNoAd() {
                result = "none";
            }

            @Override
            public void onLoadFailed(@NonNull String[] adIds, String msg, Throwable e) {
                result = adIds;
            }
        }, AdLoadMode.Default, reload);
        // At most 300 rounds, about 3 s of real waiting for the network thread. Each round also
        // moves the main looper's clock 20 ms so that callbacks posted to it run. If nothing
        // answers in that time, null is returned.
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return result;
    }

    /** The requests to the path (the app's other requests, such as its config, may reach the stub too). */
    private List<StubServer.Request> requests(String path) {
        return stub.received.stream().filter(r -> r.path.endsWith(path)).toList();
    }

    @Test
    public void zonesLoadIntoAdsAndGroups() throws Exception {
        // Three zones are asked for and two ads come back: 9999 yields nothing and is dropped
        // rather than failing the whole load.
        List<?> ads = (List<?>) load(true, "1001", "2001", "9999");
        assertEquals(2, ads.size());
        CLAdData banner = (CLAdData) ads.get(0);
        assertEquals("1001", banner.getId());
        assertSame(AdType.Ad.CLOSABLE, banner.getType());
        assertEquals(stub.url() + "img/1001.png", banner.getImage());
        assertSame(banner, AdCache.INSTANCE.get("1001"));
        // the group's GDT placement has no SDK here: the group keeps its own video ad, under its id
        AdGroupData group = (AdGroupData) ads.get(1);
        assertEquals("2001", group.getId());
        assertEquals(1, group.getSubAds().size());
        assertEquals(stub.url() + "video/2001.mp4", group.getSubAds().get(0).getVideoUrl());
        // All zones go out in one request, their ids joined by commas in the order given.
        assertEquals("1001,2001,9999", requests("adapi/zones").get(0).param("zoneIds"));
        // the cookie handed out goes back with the next request
        load(true, "1001");
        assertEquals("clad-1", requests("adapi/zones").get(1).param("cookie"));
    }

    @Test
    public void failedAndEmptyLoads() throws Exception {
        // an SDK placement that no SDK serves fails; zones the host lacks give no ad
        assertArrayEquals(new String[]{"3001"}, (String[]) load(true, "3001"));
        assertEquals("none", load(true, "9999"));
        // a host that does not answer: no ad either
        String url = stub.url();
        stub.stop();
        System.setProperty(StubServer.HOST_PROPERTY, url);
        assertEquals("none", load(true, "1001"));
        // A new stub is started so that stop in the @After method has a running server to shut
        // down.
        stub = StubServer.start(0);
    }

    @Test
    public void cachedModeAnswersFromTheHeldAnswerUnlessReloaded() throws Exception {
        // Without reload, the second load of the same zone is answered from the held answer, so
        // only one request reaches the stub. With reload a second request is made.
        load(false, "1002");
        load(false, "1002");
        assertEquals(1, requests("adapi/zones").size());
        load(true, "1002");
        assertEquals(2, requests("adapi/zones").size());
    }

    @Test
    public void trackingUrlIsPingedWithItsMacroFilled() {
        // The next lines read the stub's requests without waiting, so run must have sent the ping
        // by the time it returns. The __TS__ macro has to arrive replaced by a positive number.
        new UrlPingTask(stub.url() + "track/show?ad=1001&ts=__TS__", "ua").run();
        StubServer.Request ping = requests("track/show").get(0);
        assertTrue(Long.parseLong(ping.param("ts")) > 0);
        assertEquals("ua", ping.headers.get("user-agent"));
        // A string that is not a URL sends nothing and does not throw, so the count of track pings
        // stays at one.
        new UrlPingTask("not a url", null).run();
        assertEquals(1, requests("track/show").size());
    }
}
