/*
 * Checks how NoHScrollRecyclerView tells its parent whether to intercept touches. A parent that
 * records each requestDisallowInterceptTouchEvent call receives a down event and two moves, and
 * must record true, false, true.
 */
package com.dratetia.libraries.clui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoHScrollRecyclerViewTest {

    @Test
    public void handsMostlyVerticalDragsBackToTheParent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> disallow = new ArrayList<>();
        // Records each request instead of acting on it, so the test can read the sequence.
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean value) {
                disallow.add(value);
            }
        };
        NoHScrollRecyclerView list = new NoHScrollRecyclerView(activity);
        parent.addView(list);
        // Moves are sized against the touch slop. With a slop of 8, the moves go to (8, 9) and
        // then (16, 9) from a down at (0, 0).
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The vertical distance exceeds the horizontal one, so the parent is expected to get the
        // drag back: false.
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slop, slop + 1, 0));
        // Now the horizontal distance, twice the slop, exceeds the vertical one, so the list is
        // expected to claim the drag again: true.
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slop * 2, slop + 1, 0));
        // Only the first three requests are compared, so any later calls do not affect the result.
        assertEquals(List.of(true, false, true), disallow.subList(0, 3));
    }
}
