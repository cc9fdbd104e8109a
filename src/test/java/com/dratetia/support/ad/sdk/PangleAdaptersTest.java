/*
 * Tests the Pangle-side adapters: reward video loaded by id, full-screen video, the bridge built
 * from class g, express loads by code id, and the mediation video and full-screen wrappers. Each
 * step gives AdEvents proxies as listeners, idles the main looper and checks the recorded callback
 * order. PangleStandIn.failLoads then covers the failure callbacks.
 */
package com.dratetia.support.ad.sdk;

import static com.dratetia.support.ad.sdk.AdEvents.idle;
import static org.junit.Assert.*;


import com.bytedance.sdk.openadsdk.PangleStandIn;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.zy.g.g.g.g;
import com.dratetia.support.ad.mediation.data.MDAdData;
import com.dratetia.support.ad.mediation.data.MDSDKFSVideoWrapper;
import com.dratetia.support.ad.mediation.data.MDSDKVideoWrapper;
import com.dratetia.support.ad.mediation.listener.MDFullScreenVideoListener;
import com.dratetia.support.ad.mediation.listener.MediationAdCallback;
import com.dratetia.support.ad.mediation.listener.MediationFsCallback;
import com.dratetia.support.ad.mediation.listener.MediationVideoCallback;
import com.dratetia.support.ad.pangolin.data.PangolinAdData;
import com.dratetia.support.ad.pangolin.data.PangolinFullScreenManager;
import com.dratetia.support.ad.pangolin.data.PangolinRewardManager;
import com.dratetia.support.ad.pangolin.listener.PangolinFullScreenCallback;
import com.dratetia.support.ad.pangolin.listener.PangolinFullScreenListener;
import com.dratetia.support.ad.pangolin.listener.PangolinLoadCallback;
import com.dratetia.support.ad.pangolin.listener.PangolinRewardLoadCallback;
import com.dratetia.support.ad.pangolin.listener.PangolinRewardShowCallback;

import bridge.api.proto.values.common.shared.ValueSets;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleAdaptersTest extends AdapterTest {

    @Test
    public void rewardVideoLoadsByIdAndPlaysToTheReward() throws Exception {
        PangolinAdData ad = zone("4003");
        PangolinRewardManager.INSTANCE.load(activity, Collections.singletonList(ad), events.of(PangolinRewardLoadCallback.class));
        idle();
        // onResult maps the ad id 4003 to the loaded TTRewardVideoAd.
        TTRewardVideoAd video = (TTRewardVideoAd) ((Map<?, ?>) events.arg("onResult")).get("4003");
        PangolinRewardManager.INSTANCE.show(video, ad, activity, events.of(PangolinRewardShowCallback.class));
        idle();
        assertEquals(Arrays.asList("onResult", "onAdShow", "onVideoComplete", "onSuccess", "onAdClose"), events.names);

        PangleStandIn.failLoads = true;
        PangolinRewardManager.INSTANCE.load(activity, Collections.singletonList(ad), events.of(PangolinRewardLoadCallback.class));
        idle();
        // A failed load still calls onResult, with an empty map.
        assertTrue(((Map<?, ?>) events.arg("onResult")).isEmpty());
        // loaded() takes the last CLAd line for 4003, so the failure logged now outweighs the
        // earlier successful load.
        assertFalse(AdEvents.loaded("4003"));
    }

    @Test
    public void fullScreenVideoPlaysThroughTheBridge() {
        PangolinAdData ad = new PangolinAdData("p2", "6002");
        PangolinFullScreenManager.INSTANCE.load(activity, ad, events.of(PangolinFullScreenListener.class));
        idle();
        // The loaded TTFullScreenVideoAd is the first argument of onAdLoad and is passed back to
        // show.
        PangolinFullScreenManager.INSTANCE.show(activity, (TTFullScreenVideoAd) events.arg("onAdLoad"));
        idle();
        assertEquals(Arrays.asList("onAdLoad", "onShow", "onVideoComplete", "onClose"), events.names);

        AdEvents callback = new AdEvents();
        PangleStandIn.failLoads = true;
        // A separate recorder and another callback interface; the failed load must produce onError
        // and nothing else.
        PangolinFullScreenManager.INSTANCE.load(activity, ad, callback.of(PangolinFullScreenCallback.class));
        idle();
        assertEquals(Collections.singletonList("onError"), callback.names);
    }

    @Test
    public void bridgeMapsCallIdsToTheListener() {
        g bridge = new g(events.of(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener.class));
        // Every id in this range must give null, and the callbacks they reach are checked, in
        // order, against the list below.
        for (int id = 131100; id <= 131106; id++) {
            assertNull(bridge.call(id, ValueSets.DEFAULT_VALUE_SET, Object.class));
        }
        assertEquals(Arrays.asList("onAdShow", "onAdVideoBarClick", "onAdClose", "onVideoComplete", "onSkippedVideo"),
                events.names);
        assertSame(ValueSets.DEFAULT_VALUE_SET, bridge.values());
        assertNull(new g(null).call(131101, ValueSets.DEFAULT_VALUE_SET, Object.class));
    }

    @Test
    public void expressAdsLoadByEachCodeId() {
        // The code id lists two codes separated by a semicolon; each one is loaded and becomes a
        // key of the onAdsLoaded map.
        PangolinRewardManager.INSTANCE.loadSdkAd(activity, new PangolinAdData("p3", "6003;6004"), 320, 50f,
                events.of(PangolinLoadCallback.class));
        idle();
        // The keySet order is compared with a list, so the map must keep the codes in load order.
        assertEquals(Arrays.asList("6003", "6004"), Arrays.asList(((Map<?, ?>) events.arg("onAdsLoaded")).keySet().toArray()));
        PangolinRewardManager.INSTANCE.loadAd(activity, new PangolinAdData("p4", "6005"), 320, 50f,
                events.of(PangolinLoadCallback.class));
        idle();
        // A single code gives a map with just that key.
        assertEquals(Collections.singleton("6005"), ((Map<?, ?>) events.arg("onAdsLoaded")).keySet());
    }

    @Test
    public void mediationVideoLoadsThenPlays() throws Exception {
        MDAdData ad = zone("4004");
        MDSDKVideoWrapper wrapper = new MDSDKVideoWrapper(activity);
        // Shown before any load, so onError is recorded first.
        wrapper.show(events.of(MediationVideoCallback.class));
        wrapper.load(ad, events.of(MediationAdCallback.class));
        idle();
        // onResult hands back the same MDAdData that was loaded.
        assertSame(ad, events.arg("onResult"));
        wrapper.show(events.of(MediationVideoCallback.class));
        idle();
        assertEquals(Arrays.asList("onError", "onResult", "onAdShow", "onVideoComplete", "onSuccess", "onAdClose"), events.names);

        PangleStandIn.failLoads = true;
        // A fresh wrapper whose failed load calls onResult with null in place of the ad.
        new MDSDKVideoWrapper(activity).load(ad, events.of(MediationAdCallback.class));
        idle();
        assertNull(events.arg("onResult"));
    }

    @Test
    public void mediationFullScreenVideoLoadsThenPlays() {
        MDSDKFSVideoWrapper wrapper = new MDSDKFSVideoWrapper(activity);
        wrapper.load(new MDAdData("m2", "8002"), events.of(MediationFsCallback.class));
        idle();
        wrapper.show(activity);
        idle();
        assertEquals(Arrays.asList("onReady", "onShow", "onVideoComplete", "onClose"), events.names);

        AdEvents listener = new AdEvents();
        PangleStandIn.failLoads = true;
        // The same wrapper loads again with another listener interface. Only onError must reach
        // it, and m3 must be logged as not loaded.
        wrapper.load(new MDAdData("m3", "8003"), listener.of(MDFullScreenVideoListener.class));
        idle();
        assertEquals(Collections.singletonList("onError"), listener.names);
        assertFalse(AdEvents.loaded("m3"));
    }
}
