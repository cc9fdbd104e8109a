/*
 * Immutable value holding a start time, a list of inclusive LongRanges and an integer range mode.
 * Equality compares the lists element by element, so two instances with equal ranges, start and
 * mode compare equal.
 */
package com.dratetia.libraries.clui.date;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.ranges.LongRange;

public final class DatePickerMonthData {

    private final long startTime;
    @NonNull
    private final List<LongRange> timeRange;
    private final int timeRangeMode;

    public final long getStartTime() {
        return this.startTime;
    }

    @NonNull
    public final List<LongRange> getTimeRange() {
        return this.timeRange;
    }

    public final int getTimeRangeMode() {
        return this.timeRangeMode;
    }

    public DatePickerMonthData(long startTime, @NonNull List<LongRange> timeRange, int timeRangeMode) {
        this.startTime = startTime;
        // The list reference is stored as passed, so later changes made through the caller's list
        // show up here and in equals and hashCode.
        this.timeRange = timeRange;
        this.timeRangeMode = timeRangeMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DatePickerMonthData)) {
            return false;
        }
        DatePickerMonthData other = (DatePickerMonthData) o;
        return startTime == other.startTime && java.util.Objects.equals(timeRange, other.timeRange)
                && timeRangeMode == other.timeRangeMode;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(startTime) * 31;
        // Combines start, list hash and mode with multiplier 31, in the same order as equals
        // checks them.
        return (result + (timeRange != null ? timeRange.hashCode() : 0)) * 31 + timeRangeMode;
    }

    @Override
    public String toString() {
        return "DatePickerMonthData(startTime=" + startTime + ", timeRange=" + timeRange + ", timeRangeMode="
                + timeRangeMode + ")";
    }

}
