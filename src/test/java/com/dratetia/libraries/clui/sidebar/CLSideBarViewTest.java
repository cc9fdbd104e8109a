/*
 * Touches CLSideBarView's letter list and checks that the letter under the finger appears in the
 * indicator and that its mapped position goes to the linked RecyclerView's LinearLayoutManager. An
 * index mapper turns each letter into an item position, and -1 means the letter has no item, so no
 * scroll happens.
 */
package com.dratetia.libraries.clui.sidebar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CLSideBarViewTest {

    @Test
    public void touchingALetterScrollsToItsItem() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CLSideBarView sideBar = new CLSideBarView(activity);
        sideBar.setLetters(Arrays.asList('A', 'B', 'C', 'D'));
        int[] scrolledTo = {-1};
        RecyclerView list = new RecyclerView(activity);
        // The layout manager records the requested position instead of scrolling, so the list
        // needs no adapter or layout.
        list.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void scrollToPositionWithOffset(int position, int offset) {
                scrolledTo[0] = position;
            }
        });
        sideBar.setRecyclerView(list);
        // Maps A to 0, C to 20 and D to 30, while B has no item and maps to -1.
        sideBar.setIndexMapper(letter -> letter == 'B' ? -1 : (letter - 'A') * 10);
        // At 400 px tall each of the four letters gets a 100 px band.
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        sideBar.layout(0, 0, 300, 400);
        View letters = sideBar.findViewById(R.id.clui_side_bar_list);
        TextView indicator = sideBar.findViewById(R.id.clui_side_bar_indicator);

        // four letters over 400 px: y 250 is C
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 250, 0));
        assertEquals("C", indicator.getText().toString());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // C maps to ('C' - 'A') * 10 = 20, passed as the scroll position.
        assertEquals(20, scrolledTo[0]);
        // B has no item: the list stays
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 5, 150, 0));
        // y 150 falls in B's band (100 to 200); the mapper returns -1, so no scroll is requested
        // and the recorded 20 remains.
        assertEquals(20, scrolledTo[0]);
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 150, 0));
        // On ACTION_UP the indicator becomes INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.INVISIBLE, indicator.getVisibility());
    }
}
