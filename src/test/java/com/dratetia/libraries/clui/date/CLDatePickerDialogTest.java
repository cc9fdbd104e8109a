/*
 * Drives CLDatePickerDialog through its argument Bundle, where a start time, an end time and a
 * list of excluded TimeRange spans decide which day cells are enabled. The dialog is shown, its
 * RecyclerView is laid out by hand so the single month page and its CLGridView of day cells exist,
 * and then enabled and selected states are checked cell by cell. Selection must survive a rebind,
 * and confirming hands the chosen day's value to the listener.
 */
package com.dratetia.libraries.clui.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.R;
import com.dratetia.libraries.clui.grid.CLGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CLDatePickerDialogTest {

    /**
     * Gives local midnight of a day in May 2024; clear() wipes the time fields taken from the
     * current instant, so only year, month and date count and the value is repeatable, e.g.
     * day(12) is 00:00 on 12 May in the default time zone.
     */
    private static long day(int date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MAY, date);
        return c.getTimeInMillis();
    }

    @Test
    public void picksAnOpenDayAndReportsItOnConfirm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        // The start is one hour past midnight of the 10th, so the dialog must compare by calendar
        // day: the 10th itself has to stay pickable.
        args.putLong("startTime", day(10) + 3600_000L);
        args.putLong("endTime", day(20));
        ArrayList<CLDatePickerDialog.TimeRange> ranges = new ArrayList<>();
        ranges.add(new CLDatePickerDialog.TimeRange(day(15), day(16)));
        // Excludes the span from midnight of the 15th to midnight of the 16th.
        args.putParcelableArrayList("timeRange", ranges);
        CLDatePickerDialog dialog = new CLDatePickerDialog();
        dialog.setArguments(args);
        // A one-element array lets the lambda store the picked value, because locals captured by a
        // lambda must be effectively final.
        long[] picked = {0};
        dialog.setDateSelectedListener(date -> picked[0] = date);
        dialog.show(activity.getSupportFragmentManager(), "date");
        // show() commits the fragment transaction asynchronously; idling the main looper runs it
        // so requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        RecyclerView picker = root.findViewById(R.id.clui_dialog_date_picker);
        // Measured and laid out by hand at 700x2000 so the adapter binds the month page into a
        // child before getChildAt(0) reads it.
        picker.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 700, 2000);
        // The range runs from the 10th to the 20th of one month, so the adapter holds a single
        // page.
        assertEquals(1, picker.getAdapter().getItemCount());
        CLGridView grid = picker.getChildAt(0).findViewById(R.id.clui_date_picker_month_container);
        // May 2024 starts on a Wednesday: three placeholders, then day n at index n + 2
        assertFalse(grid.getChildAt(2 + 9).isEnabled());   // the 9th, before the start day
        assertTrue(grid.getChildAt(2 + 10).isEnabled());   // the start day, though started at 01:00
        assertFalse(grid.getChildAt(2 + 15).isEnabled());  // inside the excluded range
        assertFalse(grid.getChildAt(2 + 21).isEnabled());  // after the end
        TextView confirm = root.findViewById(R.id.clui_dialog_date_picker_confirm);
        // Nothing is selected yet, so confirm starts disabled.
        assertFalse(confirm.isEnabled());

        // a rebind takes the month's cells from the pool in another order: no disabled day
        // shows the selection
        grid.getChildAt(2 + 13).performClick();
        // Forces a full rebind, then repeats the manual measure and layout so the rebound cells
        // are in place before they are read.
        picker.getAdapter().notifyDataSetChanged();
        picker.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 700, 2000);
        // The grid is looked up again because the rebind can put a different view in the page.
        grid = picker.getChildAt(0).findViewById(R.id.clui_date_picker_month_container);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only index 15 (the 13th) may be selected; every other cell, including disabled ones
            // reusing pooled views, must be unselected.
            assertEquals(i == 2 + 13, grid.getChildAt(i).isSelected());
        }

        grid.getChildAt(2 + 12).performClick();
        assertTrue(grid.getChildAt(2 + 12).isSelected());
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The listener receives day(12), local midnight of the clicked day, and selecting the 12th
        // replaced the earlier pick of the 13th.
        assertEquals(day(12), picked[0]);
    }
}
