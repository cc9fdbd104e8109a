/*
 * Exercises the GDT adapters with the stub's zone 3001: resolving the ad, an interstitial through
 * both GdtInterstitialWrapper and GdtInterstitialManager, and reward video loaded by list. Each
 * part records callbacks through AdEvents proxies, idles the main looper and checks the callback
 * order. It then sets GDTAdSdk.failLoads to check the failure path.
 */
package com.dratetia.support.ad.sdk;

import static com.dratetia.support.ad.sdk.AdEvents.idle;
import static org.junit.Assert.*;


import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.gdt.data.GDTAdData;
import com.dratetia.support.ad.gdt.data.GdtAdProvider;
import com.dratetia.support.ad.gdt.data.GdtInterstitialManager;
import com.dratetia.support.ad.gdt.data.GdtInterstitialWrapper;
import com.dratetia.support.ad.gdt.data.GdtRewardAdData;
import com.dratetia.support.ad.gdt.listener.GdtAdListener;
import com.dratetia.support.ad.gdt.listener.GdtInterstitialCallback;
import com.dratetia.support.ad.gdt.listener.GdtListCallback;
import com.dratetia.support.ad.gdt.listener.GdtShowCallback;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtAdaptersTest extends AdapterTest {

    @Test
    public void serverAnswerBecomesGdtAdOnceTheSdkStarted() throws Exception {
        GDTAdData ad = zone("3001");
        // The ids come from the stub's zone data. Resolving the zone must also start the SDK and
        // set a buyer id provider on AdManager.
        assertEquals("3001", ad.getId());
        assertEquals("3330", ad.getAppId());
        assertEquals("4440", ad.getPosId());
        assertTrue(GdtAdProvider.isSdkInitialized());
        assertNotNull(AdManager.INSTANCE.getBuyerIdProvider());
    }

    @Test
    public void interstitialLoadsRendersAndShows() throws Exception {
        GDTAdData ad = zone("3001");
        GdtInterstitialWrapper wrapper = new GdtInterstitialWrapper(activity);
        wrapper.load(ad, events.of(GdtAdListener.class));
        idle();
        wrapper.show(null);
        idle();
        assertEquals(Arrays.asList("onAdLoad", "onRenderSuccess", "onShow", "onClose"), events.names);

        AdEvents manager = new AdEvents();
        // A second recorder keeps the manager's callbacks apart from the wrapper's.
        GdtInterstitialManager.INSTANCE.load(activity, ad, manager.of(GdtInterstitialCallback.class));
        idle();
        // The interstitial object loaded by the manager is read from onADLoaded and passed back to
        // show.
        GdtInterstitialManager.INSTANCE.show(activity, (UnifiedInterstitialAD) manager.arg("onADLoaded"));
        idle();
        assertEquals(Arrays.asList("onADLoaded", "onADOpened", "onADExposure", "onADClosed"), manager.names);

        GDTAdSdk.failLoads = true;
        wrapper.load(ad, events.of(GdtAdListener.class));
        idle();
        // events is shared with the earlier wrapper run, so the failed load's callback is the
        // fifth name.
        assertEquals("onError", events.names.get(4));
        assertFalse(AdEvents.loaded("3001"));
    }

    @Test
    public void rewardVideoLoadsByListAndPlaysToTheReward() throws Exception {
        GDTAdData ad = zone("3001");
        GdtRewardAdData reward = new GdtRewardAdData();
        // Shown before any load, so the first recorded name is onError.
        reward.showAd(ad, activity, events.of(GdtShowCallback.class));
        reward.load(activity, Collections.singletonList(ad), events.of(GdtListCallback.class));
        idle();
        // onResult gets the list of ads that loaded, here equal to the one-element input.
        assertEquals(Collections.singletonList(ad), events.arg("onResult"));
        assertNotNull(reward.getRewardAdObject());
        reward.showAd(ad, activity, events.of(GdtShowCallback.class));
        idle();
        assertEquals(Arrays.asList("onError", "onResult", "onAdShow", "onVideoComplete", "onSuccess", "onAdClose"), events.names);

        GDTAdSdk.failLoads = true;
        GdtRewardAdData failed = new GdtRewardAdData();
        failed.load(activity, Collections.singletonList(ad), events.of(GdtListCallback.class));
        idle();
        // A failed load still calls onResult, with an empty list.
        assertEquals(Collections.emptyList(), events.arg("onResult"));
    }
}
