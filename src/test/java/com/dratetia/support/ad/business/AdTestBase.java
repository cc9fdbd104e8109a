/*
 * Shared setup for the business tests. Before each test a stub host is started on a free port,
 * AdManager is initialised with the GDT provider and the generic SDK provider, and a plain
 * activity is built through to its resumed state. The stub is stopped after each test.
 */
package com.dratetia.support.ad.business;

import android.app.Activity;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.data.SdkAdProvider;
import com.dratetia.support.ad.gdt.data.GdtAdProvider;
import com.dratetia.support.ad.sdk.AdEvents;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The stub host, the ad library set up as the app does (with the GDT and the other SDKs' providers) and an activity. */
public abstract class AdTestBase {

    protected StubServer stub;
    protected Activity activity;

    @Before
    public void start() throws Exception {
        stub = StubServer.start(0);
        AdManager.init(RuntimeEnvironment.getApplication(), "https://msg.adhost.example/", new GdtAdProvider(), new SdkAdProvider());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /** Runs the main looper (without moving its clock) until the condition holds. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        AdEvents.await(condition);
    }

    protected long pings(String path, String ad) {
        // Counts the requests whose path ends with path and whose ad parameter equals ad. A
        // request without that parameter never matches.
        return stub.received.stream().filter(r -> r.path.endsWith(path) && ad.equals(r.param("ad"))).count();
    }
}
