/*
 * Covers the Ks adapters: full-screen video and the interstitial wrapper, reward video loaded by
 * id, native ad binding and splash. Each step gives the adapter AdEvents proxies, idles the main
 * looper so posted callbacks run, and compares the recorded callback names. Setting
 * KsAdSDK.failLoads then checks that failures reach the error path and are logged as not loaded.
 */
package com.dratetia.support.ad.sdk;

import static com.dratetia.support.ad.sdk.AdEvents.idle;
import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratetia.support.ad.ks.R;
import com.dratetia.support.ad.ks.data.KsAdData;
import com.dratetia.support.ad.ks.data.KsFullScreenAdManager;
import com.dratetia.support.ad.ks.data.KsInterstitialWrapper;
import com.dratetia.support.ad.ks.data.KsRewardAdManager;
import com.dratetia.support.ad.ks.data.adinfo.KsRewardVideoAdConverter;
import com.dratetia.support.ad.ks.data.callback.FullScreenAdCallback;
import com.dratetia.support.ad.ks.data.callback.RenderAdCallback;
import com.dratetia.support.ad.ks.data.callback.RewardVideoAdCallback;
import com.dratetia.support.ad.ks.data.listener.KsShowCallback;
import com.dratetia.support.ad.ks.data.nativead.KsNativeAdRenderer;
import com.dratetia.support.ad.ks.data.nativead.SplashAdView;
import com.dratetia.support.ad.view.AdStateListener;
import com.dratetia.support.ad.view.AdViewContainer;
import com.dratetia.support.ad.view.EmptyAdView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsAdaptersTest extends AdapterTest {

    @Test
    public void fullScreenVideoLoadsAndPlays() {
        KsFullScreenAdManager.load(activity, new KsAdData("k1", "5001"), events.of(FullScreenAdCallback.class));
        idle();
        // The loaded KsFullScreenVideoAd is the first argument of onAdLoaded and goes back into
        // show.
        KsFullScreenAdManager.show(activity, (KsFullScreenVideoAd) events.arg("onAdLoaded"));
        idle();
        assertEquals(Arrays.asList("onAdLoaded", "onVideoPlayStart", "onVideoPlayEnd", "onPageDismiss"), events.names);
        assertTrue(AdEvents.loaded("k1"));

        // A separate recorder, so the wrapper's names are checked on their own.
        AdEvents wrapped = new AdEvents();
        KsInterstitialWrapper wrapper = new KsInterstitialWrapper(activity);
        wrapper.load(new KsAdData("k2", "5002"), wrapped.of(RenderAdCallback.class));
        idle();
        wrapper.show(null);
        idle();
        assertEquals(Arrays.asList("onAdLoad", "onRenderSuccess", "onShow", "onClose"), wrapped.names);

        KsAdSDK.failLoads = true;
        wrapper.load(new KsAdData("k3", "5003"), wrapped.of(RenderAdCallback.class));
        idle();
        // The error code arrives as the first argument. Comparing it with -1 boxes the expected
        // value as Integer, so the code must be an int.
        assertEquals(-1, wrapped.arg("onError"));
        assertFalse(AdEvents.loaded("k3"));
    }

    @Test
    public void rewardVideoLoadsByIdAndPlaysOnce() throws Exception {
        KsAdData ad = zone("4002");
        KsRewardAdManager.INSTANCE.load(activity, Collections.singletonList(ad), events.of(RewardVideoAdCallback.class));
        idle();
        // onResult maps each ad's id to its loaded video, so the video for 4002 is looked up by
        // that id.
        KsRewardVideoAd video = (KsRewardVideoAd) ((Map<?, ?>) events.arg("onResult")).get("4002");
        // The converter must classify the loaded video with form type REWARD.
        assertEquals("REWARD", KsRewardVideoAdConverter.INSTANCE.toAdInfo(video).getFormType().name());
        KsRewardAdManager.INSTANCE.show(video, ad, activity, events.of(KsShowCallback.class));
        idle();
        // Showing the same video a second time, without idling, only adds onError at the end of
        // the list below.
        KsRewardAdManager.INSTANCE.show(video, ad, activity, events.of(KsShowCallback.class));
        assertEquals(Arrays.asList("onResult", "onAdShow", "onVideoComplete", "onSuccess", "onAdClose", "onError"), events.names);

        KsAdSDK.failLoads = true;
        KsRewardAdManager.INSTANCE.load(activity, Collections.singletonList(ad), events.of(RewardVideoAdCallback.class));
        idle();
        // A failed load still calls onResult, with an empty map.
        assertTrue(((Map<?, ?>) events.arg("onResult")).isEmpty());
    }

    @Test
    public void nativeAdRendersOrFallsBackToItsOwnView() {
        View own = new View(activity);
        // The renderer subclass passes the video view through, builds a plain FrameLayout for
        // images and supplies own for the failure case.
        KsNativeAdRenderer renderer = new KsNativeAdRenderer() {
            @Override
            public View bindVideoView(AdViewContainer container, View videoView, KsNativeAd nativeAd) {
                return videoView;
            }

            @Override
            public View createImageView(AdViewContainer container, KsNativeAd nativeAd) {
                return new android.widget.FrameLayout(activity);
            }

            @Override
            public View createAdView(AdViewContainer container, ViewGroup parent, KsAdData data) {
                return own;
            }
        };
        AdViewContainer container = new EmptyAdView(activity);
        container.setStateListener(events.of(AdStateListener.class));
        View root = LayoutInflater.from(activity).inflate(R.layout.clad_ks_unified_single_ad_item, null);
        KsAdData ad = new KsAdData("k5", "5005");
        renderer.onBindView(container, root, ad);
        idle();
        assertEquals(4, renderer.getStatus());
        // After a successful bind the inflated root holds exactly one child.
        assertEquals(1, ((ViewGroup) root).getChildCount());
        assertEquals(Arrays.asList("onAdShow"), events.names);

        KsAdSDK.failLoads = true;
        renderer.onBindView(container, root, ad);
        idle();
        // After the failed bind, own from createAdView is the root's first child.
        assertSame(own, ((ViewGroup) root).getChildAt(0));
        assertFalse(AdEvents.loaded("k5"));
    }

    @Test
    public void splashShowsTheSdkViewOrHandsOnItsFailure() {
        // The constructor action here does nothing; failures are counted through setOnFailedAction
        // below.
        SplashAdView provider = new SplashAdView(() -> Unit.INSTANCE);
        AdViewContainer container = new EmptyAdView(activity);
        container.setStateListener(events.of(AdStateListener.class));
        KsAdData ad = new KsAdData("k6", "5006");
        provider.loadAd(container, ad);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(ad.isKsAdShown());
        assertEquals(Arrays.asList("onAdShow"), events.names);

        KsAdSDK.failLoads = true;
        int[] failed = new int[1];
        // The same provider is reused with a new container and ad, so only the failure action
        // changes.
        provider.setOnFailedAction(() -> {
            failed[0]++;
            return Unit.INSTANCE;
        });
        provider.loadAd(new EmptyAdView(activity), new KsAdData("k7", "5007"));
        idle();
        // The failure action runs once.
        assertEquals(1, failed[0]);
        assertFalse(AdEvents.loaded("k7"));
    }
}
