/*
 * Immutable value holding a start time, display text, an availability flag and a placeholder flag.
 * EMPTY is one shared placeholder instance, also reachable through Companion.getEmpty(). Equality
 * and hashing cover all four fields, so instances built from equal values are interchangeable.
 */
package com.dratetia.libraries.clui.date;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class DatePickerDateData {

    public static final Companion Companion = new Companion();

    @NonNull
    static final DatePickerDateData EMPTY = new DatePickerDateData(-1L, "", false, true);

    private final long startTime;
    private final String dateText;
    private final boolean isAvailable;
    private final boolean isPlaceholder;

    @NonNull
    public final String getDateText() {
        return this.dateText;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final boolean isPlaceholder() {
        return this.isPlaceholder;
    }

    public DatePickerDateData(long startTime, @NonNull String dateText, boolean isAvailable, boolean isPlaceholder) {
        this.startTime = startTime;
        this.dateText = dateText;
        this.isAvailable = isAvailable;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DatePickerDateData)) {
            return false;
        }
        DatePickerDateData other = (DatePickerDateData) o;
        return startTime == other.startTime && Objects.equals(dateText, other.dateText)
                && isAvailable == other.isAvailable && isPlaceholder == other.isPlaceholder;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31; the null check on dateText only matters if a
        // caller passes null despite @NonNull.
        int result = Long.hashCode(startTime) * 31;
        result = (result + (dateText != null ? dateText.hashCode() : 0)) * 31;
        result = (result + (isAvailable ? 1 : 0)) * 31;
        return result + (isPlaceholder ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DatePickerDateData(startTime=" + startTime + ", dateText=" + dateText + ", isAvailable=" + isAvailable
                + ", isPlaceholder=" + isPlaceholder + ")";
    }

    public static final class Companion {

        @NonNull
        public final DatePickerDateData getEmpty() {
            return EMPTY;
        }

        private Companion() {
        }

    }
}
