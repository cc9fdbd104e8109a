/*
 * Checks that showInterstitial calls its completion callback at once when nothing is cached. Once
 * a placement and a cache size of 1 are configured and fillCache has fetched, the ad is shown with
 * state events around the callback. AdStateEvent posts reach onAdState through EventBus; the test
 * registers itself and always unregisters in finally. stub, activity and await come from
 * AdTestBase.
 */
package com.tormeren.gameshell.utils;

import static org.junit.Assert.assertEquals;

import com.dratetia.support.ad.business.AdTestBase;
import com.dratetia.support.config.RemoteConfig;
import com.dratetia.support.network.ApiFactory;
import com.tormeren.gameshell.event.AdStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.FormBody;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest extends AdTestBase {

    /**
     * Records states and scene ends in arrival order so their sequence can be asserted as a list.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onAdState(AdStateEvent event) {
        events.add("state " + event.getState());
    }

    /**
     * Takes alternating keys and values, posts them to the stub's config endpoint and fetches
     * again so RemoteConfig sees them; an odd count throws on the missing value.
     */
    private void configure(String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        ApiFactory.client().newCall(new Request.Builder().url(stub.url() + "config").post(form.build()).build()).execute().close();
        RemoteConfig.getInstance().fetch(stub.url());
    }

    private void show(String scene) throws Exception {
        InterstitialAdManager.instance.showInterstitial(scene, () -> {
            events.add("end " + scene);
            return Unit.INSTANCE;
        });
        // Waits for the scene's end and, if a state 0 arrived, also for state 1, since that event
        // can come after the callback.
        await(() -> events.contains("end " + scene) && (events.contains("state 1") || !events.contains("state 0")));
    }

    @Test
    public void aCachedAdIsShownForTheSceneAndTheCallerGoesOnAfterIt() throws Exception {
        EventBus.getDefault().register(this);
        try {
            show("1");
            // With nothing cached, only the callback's end is recorded and no state event is
            // posted.
            assertEquals(List.of("end 1"), events);

            configure("tzbwz_cp_common", "2002", "ad_interstitial_cache_count", "1");
            InterstitialAdManager.instance.fillCache(activity);
            await(() -> stub.received.stream().anyMatch(r -> r.path.endsWith("adapi/zones")));
            // The zones request has reached the stub, and the short sleep gives its answer time to
            // land in the cache before showing.
            Thread.sleep(200);
            events.clear();
            show("3");
            // A cached ad posts state 0 before the caller's callback and state 1 after it.
            assertEquals(List.of("state 0", "end 3", "state 1"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
