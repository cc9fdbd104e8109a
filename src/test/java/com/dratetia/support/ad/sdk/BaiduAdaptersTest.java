/*
 * Drives the Baidu adapters: interstitial, reward video with and without a server bid, full-screen
 * video, express view and splash. Each test hands them proxies from events and idles the main
 * looper so their posted callbacks arrive. Assertions check the order of the recorded callback
 * names and the outcome logged under CLAd. Each test then sets BaiduStandIn.failLoads to follow
 * the failure path, and tearDown resets it.
 */
package com.dratetia.support.ad.sdk;

import static com.dratetia.support.ad.sdk.AdEvents.idle;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduStandIn;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.R;
import com.dratetia.support.ad.baidu.ads.BaiduInterstitialAd;
import com.dratetia.support.ad.baidu.ads.BaiduRewardVideoAd;
import com.dratetia.support.ad.baidu.ads.FullScreenVideoLoader;
import com.dratetia.support.ad.baidu.express.BaiduExpressAdapter;
import com.dratetia.support.ad.baidu.express.BaiduSplashProvider;
import com.dratetia.support.ad.business.fullscreen.FullscreenAdHelper;
import com.dratetia.support.ad.business.listener.AdLoadListener;
import com.dratetia.support.ad.business.listener.RewardCallback;
import com.dratetia.support.ad.baidu.listener.AdDataCallback;
import com.dratetia.support.ad.baidu.listener.AdListener;
import com.dratetia.support.ad.baidu.listener.AdStatusListener;
import com.dratetia.support.ad.baidu.listener.SplashListener;
import com.dratetia.support.ad.baidu.reward.RewardAdImpl;
import com.dratetia.support.ad.view.AdStateListener;
import com.dratetia.support.ad.view.AdViewContainer;
import com.dratetia.support.ad.view.EmptyAdView;

import java.util.Arrays;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdaptersTest extends AdapterTest {

    @Test
    public void interstitialLoadsThenShowsOrSaysWhyNot() throws Exception {
        BaiduAdData ad = zone("4001");
        BaiduInterstitialAd interstitial = new BaiduInterstitialAd(activity);
        interstitial.load(activity, ad, events.of(AdStatusListener.class));
        // Shown before the looper has run the load, so the show can only report the error,
        // recorded as onAdError with its message.
        interstitial.show(activity);
        assertEquals("此条广告尚未准备好", events.arg("onAdError"));
        idle();
        // After idling, the load has completed and this show runs through exposure and close.
        interstitial.show(activity);
        idle();
        assertEquals(Arrays.asList("onAdError", "onADLoaded", "onADExposed", "onAdClose"), events.names);
        // loaded, then cached: still loaded
        assertTrue(AdEvents.loaded("4001"));

        BaiduStandIn.failLoads = true;
        interstitial.load(activity, new BaiduAdData("b2", "7002"), events.of(AdStatusListener.class));
        idle();
        // The new proxy writes into the same events list, so this load's outcome is the fifth
        // name, at index 4.
        assertEquals("onAdFailed", events.names.get(4));
        // loaded() is keyed by the ad id b2, not the code 7002. assertFalse unboxes its Boolean,
        // so a failure that logs nothing throws NullPointerException instead of passing.
        assertFalse(AdEvents.loaded("b2"));
    }

    @Test
    public void rewardVideoZoneIsBidForThenPlaysThroughToTheReward() throws Exception {
        FullscreenAdHelper helper = new FullscreenAdHelper(activity);
        helper.check("4001", events.of(AdLoadListener.class));
        // The helper's answer arrives over HTTP, so the test waits for the first callback instead
        // of idling once.
        await(() -> !events.names.isEmpty());
        helper.show("4001", events.of(RewardCallback.class));
        // complete is the last reward callback, so waiting for it leaves the full sequence
        // recorded.
        await(() -> events.names.contains("complete"));
        assertEquals(Arrays.asList("onHaveAd", "onVideoComplete", "success", "complete"), events.names);
        // The first request the stub received on adapi/s2s is the bid; get() throws if none was
        // sent.
        StubServer.Request bid = stub.received.stream().filter(r -> r.path.endsWith("adapi/s2s")).findFirst().get();
        assertEquals("floor=350", bid.param("ext"));
        assertFalse(bid.param("token").isEmpty());
    }

    @Test
    public void rewardVideoWithoutBidLoadsPlainlyAndFailuresGiveNoData() {
        BaiduRewardVideoAd reward = new BaiduRewardVideoAd(activity);
        // Showing before any load reports onError at once, with no idling needed.
        reward.show(events.of(SplashListener.class));
        assertEquals("未准备好，播放失败", events.arg("onError"));
        BaiduAdData plain = new BaiduAdData("b4", "7004");
        reward.load(plain, events.of(AdDataCallback.class));
        idle();
        // onDataReady hands back the same BaiduAdData object that was loaded.
        assertSame(plain, events.arg("onDataReady"));

        // a bid that won no token: no data, and no plain load in its place
        BaiduAdData noBid = new BaiduAdData("b5", "7005");
        noBid.setRewardAd(new RewardAdImpl(activity, noBid));
        reward.load(noBid, events.of(AdDataCallback.class));
        // Because args keeps only the last arguments, null here proves that a new onDataReady
        // carrying null replaced plain. It arrived without any idling.
        assertNull(events.arg("onDataReady"));

        BaiduStandIn.failLoads = true;
        reward.load(new BaiduAdData("b6", "7006"), events.of(AdDataCallback.class));
        idle();
        // The last arguments of onDataReady were already null from the step before, so this only
        // checks that the failed load delivered no data.
        assertNull(events.arg("onDataReady"));
        assertFalse(AdEvents.loaded("b6"));
    }

    @Test
    public void fullScreenVideoReportsItsPlay() {
        FullScreenVideoLoader loader = new FullScreenVideoLoader();
        loader.load(activity, new BaiduAdData("b7", "7007"), events.of(AdListener.class));
        // This first show comes before the load has finished and is recorded as onError.
        loader.show(activity);
        idle();
        loader.show(activity);
        idle();
        assertEquals(Arrays.asList("onError", "onAdLoaded", "onAdShow", "onVideoComplete", "onAdClose"), events.names);
        // its video downloaded after the load: still loaded
        assertTrue(AdEvents.loaded("b7"));
    }

    @Test
    public void expressAdRendersOrFallsBackToItsOwnView() {
        View own = new View(activity);
        // The subclass fixes a 320 by 50 size and supplies own as the view to fall back on.
        BaiduExpressAdapter adapter = new BaiduExpressAdapter() {
            @Override
            public float getAdWidth(Context context) {
                return 320f;
            }

            @Override
            public float getAdHeight(Context context) {
                return 50f;
            }

            @Override
            public View createAdView(AdViewContainer container, ViewGroup adFrameLayout, BaiduAdData adData) {
                return own;
            }
        };
        AdViewContainer container = new EmptyAdView(activity);
        container.setStateListener(events.of(AdStateListener.class));
        // frame is the container inside the inflated layout that receives the rendered ad.
        View root = LayoutInflater.from(activity).inflate(R.layout.clad_baidu_container, null);
        FrameLayout frame = root.findViewById(R.id.clad_baidu_container);
        BaiduAdData ad = new BaiduAdData("b8", "7008");
        adapter.onBindView(container, root, ad);
        idle();
        assertEquals(3, adapter.getStatus());
        // The rendered ad takes its width of 320 from getAdWidth.
        assertEquals(320, frame.getChildAt(0).getLayoutParams().width);
        assertEquals(Arrays.asList("onAdShow"), events.names);

        BaiduStandIn.failLoads = true;
        // Binds the same container, root and ad again, now with loads failing.
        adapter.onBindView(container, root, ad);
        idle();
        assertEquals(-1, adapter.getStatus());
        // On failure the adapter puts own, returned by createAdView, into the frame.
        assertSame(own, frame.getChildAt(0));
    }

    @Test
    public void splashShowsInTheContainerOrHandsOnItsFailure() {
        // Slot 0 counts calls of the action given to the first provider's constructor; slot 1
        // counts calls of the failure action set on the second provider.
        int[] skipped = new int[2];
        BaiduSplashProvider provider = new BaiduSplashProvider(() -> {
            skipped[0]++;
            return Unit.INSTANCE;
        });
        AdViewContainer container = new EmptyAdView(activity);
        container.setStateListener(events.of(AdStateListener.class));
        BaiduAdData ad = new BaiduAdData("b9", "7009");
        provider.loadAd(container, ad);
        idle();
        assertTrue(ad.isPresented());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("onAdShow"), events.names);
        // A successful splash runs the constructor action once.
        assertEquals(1, skipped[0]);

        BaiduStandIn.failLoads = true;
        BaiduSplashProvider failing = new BaiduSplashProvider(() -> Unit.INSTANCE);
        failing.setOnFailedAction(() -> {
            skipped[1]++;
            return Unit.INSTANCE;
        });
        failing.loadAd(new EmptyAdView(activity), new BaiduAdData("b10", "7010"));
        idle();
        // The failure action runs once, and the failure is logged for b10.
        assertEquals(1, skipped[1]);
        assertFalse(AdEvents.loaded("b10"));
    }
}
