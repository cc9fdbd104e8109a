/*
 * Checks narrower rules of the ad business layer: Baidu and mediation full-screen ads ending their
 * play on close, an empty group reporting no ad, the mixed banner pausing and dropping pages, a
 * group's banner page falling through to a GDT ad, the info card's text, the endless pager's
 * indicator, the page-mask request and the deep-link config applied on foreground. showListener
 * turns each AdShowListener callback into a string in events, so tests compare callbacks by value
 * and by order.
 */
package com.dratetia.support.ad.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratetia.support.ad.adapter.AdBannerViewPagerAdapter;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.business.adapter.MixedAdBannerAdapter;
import com.dratetia.support.ad.business.adapter.MixedInfoAdBannerAdapter;
import com.dratetia.support.ad.business.fullscreen.RewardAdController;
import com.dratetia.support.ad.business.listener.AdShowListener;
import com.dratetia.support.ad.business.model.PageMaskModel;
import com.dratetia.support.ad.business.pagemask.PageMaskApi;
import com.dratetia.support.ad.business.utils.AdBusinessHelper;
import com.dratetia.support.ad.business.utils.AdReportManager;
import com.dratetia.support.ad.business.utils.AdStatusStore;
import com.dratetia.support.ad.business.utils.DeepLinkManager;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.data.AdGroupData;
import com.dratetia.support.ad.data.AdType;
import com.dratetia.support.ad.data.CLAdData;
import com.dratetia.support.ad.mediation.data.MDAdData;
import com.dratetia.support.network.ApiFactory;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessRulesTest extends AdTestBase {

    private final List<String> events = new ArrayList<>();

    private final AdShowListener showListener = new AdShowListener() {
        @Override public void onPrepared(AdData ad) { events.add("ready " + ad.getId()); }
        @Override public void onError(String error) { events.add("error " + error); }
        @Override public void onShow() { events.add("show"); }
        @Override public void onSkippedVideo() { events.add("skip"); }
        @Override public void onComplete() { events.add("close"); }
        @Override public void onVideoComplete(AdData ad) { events.add("video"); }
        @Override public void onClick() { events.add("click"); }
        @Override public void onSuccess() { events.add("success"); }
    };

    @Test
    public void fullScreenCloseEndsThePlayForBaiduAndMediation() throws Exception {
        // "|1": the full-screen form of the placement
        for (AdData ad : List.of(new BaiduAdData("4001", "41|1"), new MDAdData("4002", "42|1"))) {
            // Each round uses a fresh controller, and events is cleared at the end of it, so the
            // second ad's "ready" and "close" cannot be matched by the first ad's.
            RewardAdController controller = new RewardAdController(activity);
            controller.show(ad, showListener, false);
            await(() -> events.contains("ready " + ad.getId()));
            // showAd takes the id of the ad that show prepared. AdReportManager reports playing
            // from this point until the close.
            assertTrue(controller.showAd(ad.getId()));
            assertTrue(AdReportManager.INSTANCE.isPlaying());
            await(() -> events.contains("close"));
            assertFalse(AdReportManager.INSTANCE.isPlaying());
            events.clear();
        }
    }

    @Test
    public void emptyGroupHasNoAd() {
        // The group is empty, so the error is reported at once inside show, and the list is read
        // without any await.
        new RewardAdController(activity).show(new AdGroupData(Collections.emptyList()), showListener, true);
        assertEquals(List.of("error 无有效广告！"), events);
    }

    @Test
    public void bannerStandsStillWhilePaused() throws Exception {
        MixedAdBannerView banner = new MixedAdBannerView(activity);
        banner.setIds(new String[]{"1002", "1003"});
        activity.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        await(() -> banner.getCurrentAd() != null);
        // While paused, 10246 ms of looper time pass and the first ad is still current.
        banner.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123 * 2));
        assertEquals("1002", banner.getCurrentAd().getId());
        banner.onResume();
        // After resuming, 6123 ms of looper time turn the banner to 1003.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123 + 1000));
        assertEquals("1003", banner.getCurrentAd().getId());
        // a page the pager dropped is no longer held for release
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123));
        // views is a private field of MixedAdBannerAdapter read by reflection, so renaming it
        // breaks this test. Its size must equal the pager's current child count.
        Field views = MixedAdBannerAdapter.class.getDeclaredField("views");
        views.setAccessible(true);
        ViewGroup pager = banner.findViewById(R.id.ad_marquee_viewpager);
        assertEquals(pager.getChildCount(), ((List<?>) views.get(banner.getAdapter())).size());
    }

    @Test
    public void bannerPageOfAGroupFallsThroughToTheSdkAdThatLoads() throws Exception {
        MixedAdBannerView banner = new MixedAdBannerView(activity);
        // zone 2002: the server's own image, then a GDT placement
        banner.setIds(new String[]{"2002"});
        activity.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        ViewGroup pager = banner.findViewById(R.id.ad_marquee_viewpager);
        // Waits until the first page also has content, not merely exists, before checking what
        // kind of view that content is.
        await(() -> pager.getChildCount() > 0 && ((ViewGroup) pager.getChildAt(0)).getChildCount() > 0);
        // A NativeAdContainer, the GDT SDK's view class, shows that the page went on to the GDT
        // placement.
        assertTrue(((ViewGroup) pager.getChildAt(0)).getChildAt(0) instanceof NativeAdContainer);
    }

    @Test
    public void infoCardShowsTheAdsTextAndSource() {
        CLAdData ad = new CLAdData("1002", AdType.Ad.INSTANCE);
        ad.setName("示例信息流");
        ad.setContent("信息流广告");
        ad.setImage("img/1002.png");
        // The card is built directly from an ad made in the test, so no load or stub answer is
        // involved.
        View card = new MixedInfoAdBannerAdapter(new MixedAdBannerView(activity)).createItemView(ad, activity);
        assertEquals("示例信息流", ((TextView) card.findViewById(R.id.cl_msg_title)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.cl_msg_cotent).getVisibility());
        // no source: an ad is labelled as one
        assertEquals("广告", ((TextView) card.findViewById(R.id.cl_msg_source)).getText().toString());
    }

    @Test
    public void indicatorFollowsTheAdOfAnEndlessPage() {
        BusinessJobsTest.PageAdapter pages = new BusinessJobsTest.PageAdapter();
        pages.items.addAll(List.of(new CLAdData("a", AdType.Ad.INSTANCE), new CLAdData("b", AdType.Ad.INSTANCE),
                new CLAdData("c", AdType.Ad.INSTANCE)));
        AdBannerViewPagerAdapter pager = new AdBannerViewPagerAdapter();
        pager.setLoopAdapter(pages);
        // With looping on, the pager reports Integer.MAX_VALUE pages while the indicator counts
        // only the three ads. Page 7 maps to indicator 1, which is 7 % 3.
        assertEquals(Integer.MAX_VALUE, pager.getCount());
        assertEquals(1, pager.getIndicatorPosition(7));
        assertEquals(3, pager.getIndicatorCount());
    }

    @Test
    public void pageMaskIsAskedForTheMoment() throws Exception {
        // execute runs the call synchronously on the test thread, and the stub's answer echoes
        // back the timestamp sent.
        PageMaskModel mask = ApiFactory.create(PageMaskApi.class).fetchPageMask("1700000000").execute().body();
        assertEquals(Integer.valueOf(0), mask.getCode());
        assertEquals("1700000000", mask.getData().get("timestamp"));
        assertEquals(false, mask.getData().get("mask"));
    }

    @Test
    public void foregroundAppliesTheSavedDeepLinkConfig() {
        // The deep-link JSON is saved first. onAppForeground then applies it, so the control value
        // "1" reaches DeepLinkManager.
        AdStatusStore.saveDeepLinkModel(null, "{\"deepLinkControl\":\"1\"}");
        AdBusinessHelper.INSTANCE.onAppForeground();
        assertEquals("1", DeepLinkManager.INSTANCE.getDeepLinkConfig().getDeepLinkControl());
    }
}
