/*
 * Runs the ad library's main features against the stub host: mixed banner paging and click
 * handling, an interstitial of a zone group, reward video check and show, the server's own video
 * in its player activity, and the endless display banner. Each test records listener callbacks as
 * short strings in events and compares the whole list, so both which callbacks fire and their
 * order are checked. await runs the main looper without moving its clock, while idleFor moves the
 * clock so that timed steps such as page turns happen.
 */
package com.dratetia.support.ad.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dratetia.support.ad.adapter.AdLoopAdapter;
import com.dratetia.support.ad.business.fullscreen.FullScreenAdLoader;
import com.dratetia.support.ad.business.fullscreen.FullscreenAdHelper;
import com.dratetia.support.ad.business.listener.AdListener;
import com.dratetia.support.ad.business.listener.AdLoadListener;
import com.dratetia.support.ad.business.listener.RewardCallback;
import com.dratetia.support.ad.business.utils.VideoAdRegistry;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.ui.activity.FullScreenVideoActivity;
import com.dratetia.support.ad.view.DisplayBannerAdView;
import com.qq.e.comm.managers.GDTAdSdk;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class BusinessJobsTest extends AdTestBase {

    /** A loop adapter of plain pages, as an app gives the display banner. */
    static final class PageAdapter extends AdLoopAdapter {
        /**
         * Backing list for the counts, getItem and bindView. Tests fill it directly or through
         * setItems and addItems.
         */
        final List<AdData> items = new ArrayList<>();

        @Override public boolean isLoop() { return true; }
        @Override public int getRealCount() { return items.size(); }
        @Override public int getItemViewType(int position) { return 0; }
        @Override public int getDataCount() { return items.size(); }
        /**
         * A negative position gives null instead of an index error; a position past the end still
         * throws.
         */
        @Override public AdData getItem(int position) { return position < 0 ? null : items.get(position); }
        @Override public View createView(ViewGroup parent, int viewType) { return new View(parent.getContext()); }
        /**
         * The bound ad is stored as the view's tag.
         */
        @Override public void bindView(View view, int position) { view.setTag(items.get(position)); }
        /**
         * The list is cleared first and then filled through addItems, so notifyDataChanged runs
         * once per replacement.
         */
        @Override public void setItems(List<? extends AdData> data) { items.clear(); addItems(data); }
        @Override public void addItems(List<? extends AdData> data) { items.addAll(data); notifyDataChanged(); }
    }

    /**
     * Filled in callback order by the three listeners below. Tests that read it by index or
     * compare it whole depend on that order.
     */
    private final List<String> events = new ArrayList<>();

    private final AdListener adListener = new AdListener() {
        @Override public void onError() { events.add("error"); }
        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onRenderSuccess() { events.add("rendered"); }
        @Override public void onShow() { events.add("show"); }
        @Override public void onClick() { events.add("click"); }
        @Override public void onClose() { events.add("close"); }
    };

    private final AdLoadListener loadListener = new AdLoadListener() {
        @Override public void onNoAd(int code) { events.add("noAd " + code); }
        @Override public void onHaveAd(String id) { events.add("ad " + id); }
    };

    private final RewardCallback rewardCallback = new RewardCallback() {
        @Override public void fail() { events.add("fail"); }
        @Override public void complete() { events.add("complete"); }
        @Override public void onVideoComplete() { events.add("video"); }
        @Override public void success() { events.add("success"); }
    };

    @Test
    public void bannerShowsTheZonesAdsInTurnAndOpensTheOneClicked() throws Exception {
        MixedAdBannerView banner = new MixedAdBannerView(activity);
        // (other zones than the display banner: the answer is held for the zones asked)
        banner.setIds(new String[]{"1001", "1002", "1003"});
        activity.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        ViewGroup pager = banner.findViewById(R.id.ad_marquee_viewpager);
        await(() -> pager.getChildCount() > 0);
        assertEquals("1001", banner.getCurrentAd().getId());
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        await(() -> pings("track/click", "1001") == 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(stub.url() + "landing/1001", opened.getDataString());
        // the next page after the interval, its ad shown on being selected
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123 + 1000));
        await(() -> pings("track/show", "1002") == 1);
        assertEquals("1002", banner.getCurrentAd().getId());
    }

    @Test
    public void interstitialOfAGroupFallsThroughToTheAdThatLoadsAndShowsIt() throws Exception {
        FullScreenAdLoader loader = new FullScreenAdLoader(activity);
        // zone 2002: the server's own image (no interstitial), then a GDT placement
        loader.loadAd("2002", adListener);
        await(() -> events.contains("rendered"));
        // showAd is called only after "rendered". The expected list holds no error, so the
        // fall-through from the server's image to the GDT placement reports as a single ad.
        loader.showAd(null);
        await(() -> events.contains("close"));
        assertEquals(List.of("loaded", "rendered", "show", "close"), events);
    }

    @Test
    public void rewardVideoIsCheckedShownAndRewarded() throws Exception {
        FullscreenAdHelper helper = new FullscreenAdHelper(activity);
        // check reports through loadListener, giving "ad 3002" when an ad is available.
        helper.check("3002", loadListener);
        await(() -> !events.isEmpty());
        helper.show("3002", rewardCallback);
        await(() -> events.contains("complete"));
        assertEquals(List.of("ad 3002", "video", "success", "complete"), events);
        // an ad not loaded fails at once
        helper.show("9999", rewardCallback);
        // There is no await before reading index 4, because the failure for an id that was never
        // loaded is reported before show returns.
        assertEquals("fail", events.get(4));
    }

    @Test
    public void ownVideoPlaysWhenTheGroupsSdkAdFails() throws Exception {
        FullscreenAdHelper helper = new FullscreenAdHelper(activity);
        // failLoads is a static switch on the GDT SDK used in these tests. The finally block
        // resets it so that later tests get working loads even if this one throws.
        GDTAdSdk.failLoads = true;
        try {
            // zone 2001: a GDT placement, then the server's own video
            helper.check("2001", loadListener);
            await(() -> !events.isEmpty());
        } finally {
            GDTAdSdk.failLoads = false;
        }
        helper.show("2001", rewardCallback);
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The player is built from the very intent that show started, so its extras, such as
        // clad_video_key, are what the library passed.
        ActivityController<FullScreenVideoActivity> player = Robolectric.buildActivity(FullScreenVideoActivity.class, play).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
        // The player root's children as this test uses them: index 0 is the VideoView and index 1
        // is the close control.
        ShadowVideoView video = shadowOf((VideoView) root.getChildAt(0));
        // No real media player runs here. The shadow's listeners are called directly, with null,
        // to act out preparing and playing to the end.
        video.getOnPreparedListener().onPrepared(null);
        video.getOnCompletionListener().onCompletion(null);
        // played to the end, the video can be closed: the reward is earned as it closes
        root.getChildAt(1).performClick();
        assertTrue(player.get().isFinishing());
        player.destroy();
        assertEquals(List.of("ad 2001", "video", "success", "complete"), events);
        await(() -> pings("track/show", "2001") == 1);
        // Rechecked after the wait, so a second show ping arriving meanwhile would fail the test.
        assertEquals(1, pings("track/show", "2001"));
        // Once the player has closed and been destroyed, the video key from the intent no longer
        // maps to an ad in the registry.
        assertNull(VideoAdRegistry.INSTANCE.getAd(play.getIntExtra("clad_video_key", 0)));
    }

    @Test
    public void displayBannerPagesEndlesslyThroughTheZonesAds() throws Exception {
        DisplayBannerAdView view = new DisplayBannerAdView(activity, null);
        PageAdapter adapter = new PageAdapter();
        view.setAdapter(adapter);
        view.setIds(new String[]{"1001", "1002"});
        activity.setContentView(view, new FrameLayout.LayoutParams(400, 200));
        await(() -> pings("track/show", "1001") == 1);
        // Both zones' ads are in the adapter by the time the first one is shown.
        assertEquals(2, adapter.getDataCount());
        assertEquals("1001", view.getCurrentAd().getId());
        // the first run of the scroll task notes the page, each next one turns it; pages go on past the last ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123 * 2 + 1000));
        await(() -> pings("track/show", "1002") == 1);
        assertEquals("1002", view.getCurrentAd().getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123));
        // Another 5123 ms after reaching 1002 brings back 1001, the first of the two ads.
        assertEquals("1001", view.getCurrentAd().getId());
    }
}
