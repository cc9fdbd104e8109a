/*
 * Tests CLAutoViewPager's timed paging: once attached with a scroll interval it moves one page per
 * interval on the main looper, pauses while a touch is down and resumes after ACTION_CANCEL,
 * telling a DownUpListener the gesture ended. The second test shows CLWrapContentViewPager, with
 * wrap enabled, measuring its height from its tallest child.
 */
package com.dratetia.libraries.clui.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dratetia.libraries.clui.tab.ClTabsViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CLAutoViewPagerTest {

    @Test
    public void advancesEachIntervalUntilTouched() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CLAutoViewPager pager = new CLAutoViewPager(activity);
        pager.setAdapter(new ClTabsViewTest.Pages());
        // 1000 ms between automatic page changes.
        pager.setScrollInterval(1000);
        activity.setContentView(pager);
        // Advances the looper clock by exactly one interval, which moves the pager from page 0 to
        // page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, pager.getCurrentItem());

        // The DOWN goes to onInterceptTouchEvent directly, at x 1 and y 1.
        pager.onInterceptTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Three full intervals pass without a change, so a held touch stops the paging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        // a parent taking the gesture cancels it: paging resumes and the listener hears the end
        List<String> events = new ArrayList<>();
        // The listener is set after the DOWN, which is why only the end is recorded.
        pager.setDownUpListener(new CLAutoViewPager.DownUpListener() {
            public void onDown() {
                events.add("down");
            }

            public void onUp() {
                events.add("up");
            }
        });
        // CANCEL ends the gesture the same way an UP would.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // One more interval moves page 1 to page 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of("up"), events);
        // leaving the window stops it
        ((ViewGroup) pager.getParent()).removeView(pager);
    }

    @Test
    public void wrapsItsHeightToTheTallestPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CLWrapContentViewPager pager = new CLWrapContentViewPager(activity);
        // With wrap on, an AT_MOST height is not simply taken in full.
        pager.setIsHeightWrapContent(true);
        View page = new View(activity);
        // A blank View under AT_MOST 1000 measures to its minimum height of 120.
        page.setMinimumHeight(120);
        pager.addView(page);
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // The pager takes its page's 120 rather than the 1000 allowed.
        assertEquals(120, pager.getMeasuredHeight());
    }
}
