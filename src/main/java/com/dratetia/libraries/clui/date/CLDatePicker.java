/*
 * RecyclerView with one row per calendar month, each row a DatePickerMonthData built with the
 * current range filter and snapped into place by DatePickerSnapHelper. refresh() trims the start
 * to midnight, hands both bounds to the adapter and rebuilds the month list. Day taps come back
 * from the adapter through a lambda and are passed on to whatever listener is set at that moment.
 */
package com.dratetia.libraries.clui.date;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.ranges.LongRange;

/**
 * Vertical list of months from startTime to endTime; days outside that span, or excluded by the
 * time ranges, can't be picked. Setters take effect on refresh().
 */
public class CLDatePicker extends RecyclerView {

    private final DatePickerCalendarAdapter adapter;
    private CLDatePickerDialog.DateSelectedListener listener;
    private long startTime = System.currentTimeMillis();
    /**
     * The default span is 365 days from construction; the long literal keeps the product,
     * 31,536,000,000 ms, from overflowing int arithmetic.
     */
    private long endTime = startTime + 365L * 24 * 3600 * 1000;
    private List<LongRange> timeRange = new ArrayList<>();
    /**
     * Stays 0, which is neither of the two modes setTimeRange documents, until setTimeRange runs.
     */
    private int timeRangeMode;

    public CLDatePicker(@NonNull Context context) {
        this(context, null);
    }

    public CLDatePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLDatePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        new DatePickerSnapHelper().attachToRecyclerView(this);
        // The listener is read at tap time, so one set after construction, or replaced later,
        // still gets the date.
        adapter = new DatePickerCalendarAdapter(date -> {
            if (listener != null) {
                listener.onDateSelected(date);
            }
        });
        setAdapter(adapter);
    }

    public void setOnDateSelectedListener(CLDatePickerDialog.DateSelectedListener listener) {
        this.listener = listener;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * mode 1: only days inside the ranges can be picked; mode 2: days inside them can't.
     */
    public void setTimeRange(ArrayList<LongRange> timeRange, int mode) {
        // Kept by reference, not copied here; each refresh passes this same list to every month.
        this.timeRange = timeRange;
        this.timeRangeMode = mode;
    }

    public void setSelectedDate(long date) {
        adapter.setSelectedDate(date);
    }

    public void refresh() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // The minimum becomes 00:00 of startTime's day, so a start at 14:30 still lets that whole
        // day be picked.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        adapter.setMinDate(calendar.getTimeInMillis());
        // endTime is used as given, without the midnight trim the start gets.
        adapter.setMaxDate(endTime);
        // Starting from the first of the month makes each step add exactly one month, with no day
        // clamping in short months.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        List<DatePickerMonthData> months = new ArrayList<>();
        // The first of each month is compared with endTime, so the month holding endTime is
        // included. A start mid-month and an end mid-month two months later give three rows; an
        // endTime before the first of the start's month gives none.
        while (calendar.getTimeInMillis() <= endTime) {
            months.add(new DatePickerMonthData(calendar.getTimeInMillis(), timeRange, timeRangeMode));
            calendar.add(Calendar.MONTH, 1);
        }
        adapter.setData(months);
    }
}
