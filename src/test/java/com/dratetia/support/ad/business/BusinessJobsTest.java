package com.dratetia.support.ad.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratetia.support.ad.adapter.AdLoopAdapter;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.view.DisplayBannerAdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessJobsTest extends AdTestBase {

    /** A loop adapter of plain pages, as an app gives the display banner. */
    static final class PageAdapter extends AdLoopAdapter {
        final List<AdData> items = new ArrayList<>();

        @Override public boolean isLoop() { return true; }
        @Override public int getRealCount() { return items.size(); }
        @Override public int getItemViewType(int position) { return 0; }
        @Override public int getDataCount() { return items.size(); }
        @Override public AdData getItem(int position) { return position < 0 ? null : items.get(position); }
        @Override public View createView(ViewGroup parent, int viewType) { return new View(parent.getContext()); }
        @Override public void bindView(View view, int position) { view.setTag(items.get(position)); }
        @Override public void setItems(List<? extends AdData> data) { items.clear(); addItems(data); }
        @Override public void addItems(List<? extends AdData> data) { items.addAll(data); notifyDataChanged(); }
    }

    @Test
    public void displayBannerPagesEndlesslyThroughTheZonesAds() throws Exception {
        DisplayBannerAdView view = new DisplayBannerAdView(activity, null);
        PageAdapter adapter = new PageAdapter();
        view.setAdapter(adapter);
        view.setIds(new String[]{"1001", "1002"});
        activity.setContentView(view, new FrameLayout.LayoutParams(400, 200));
        await(() -> pings("track/show", "1001") == 1);
        assertEquals(2, adapter.getDataCount());
        assertEquals("1001", view.getCurrentAd().getId());
        // the first run of the scroll task notes the page, the next turns it; pages go on past the last ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123 * 2 + 1000));
        await(() -> pings("track/show", "1002") == 1);
        assertEquals("1002", view.getCurrentAd().getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5123 * 2));
        assertEquals("1001", view.getCurrentAd().getId());
    }
}
