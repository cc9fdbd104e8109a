/*
 * Shows a CLDatePicker in a full-width dialog at the bottom of the screen and reports the picked
 * day as epoch milliseconds. The fragment's arguments configure it in onActivityCreated: title,
 * start and end bounds, allowed or excluded ranges, and a preselected date. That method uses the
 * views looked up in onViewCreated, so that lookup has to run first. Each pick from the picker is
 * stored in selectedTime and refreshes the confirm label. A confirm click passes selectedTime to
 * the registered listener and then closes the dialog.
 */
package com.dratetia.libraries.clui.date;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dratetia.libraries.clui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.ranges.LongRange;

public final class CLDatePickerDialog extends DialogFragment {

    private TextView titleTextView;
    private CLDatePicker datePicker;
    private TextView confirmTextView;
    private DateSelectedListener listener;

    /**
     * Formats the selected time as year-month-day in the device's default locale, only for the
     * confirm label.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    // -1 while no date has been picked
    private long selectedTime = -1L;

    /**
     * The listener may stay null, in which case confirming only dismisses the dialog.
     */
    public void setDateSelectedListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the no-title style
        // and library theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.clui_dialogTipsTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.clui_dialog_date_picker, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The window exists only once the dialog is shown, which is why the layout change is made
        // in onStart and still null-checked.
        Window w = requireDialog().getWindow();
        if (w != null) {
            // show the dialog full width at the bottom of the screen
            WindowManager.LayoutParams attributes = w.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            w.setAttributes(attributes);
        }
    }

    /**
     * Keeps the button in step with selectedTime: disabled with a prompt while the -1 sentinel
     * holds, otherwise enabled with the date inside the confirm text.
     */
    private void updateConfirmButton() {
        if (selectedTime == -1L) {
            confirmTextView.setEnabled(false);
            confirmTextView.setText("请选择日期");
        } else {
            confirmTextView.setEnabled(true);
            confirmTextView.setText("确定(" + dateFormat.format(new Date(selectedTime)) + ")");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These lookups must happen before onActivityCreated, which uses datePicker and
        // titleTextView.
        titleTextView = view.findViewById(R.id.clui_dialog_date_picker_title);
        datePicker = view.findViewById(R.id.clui_dialog_date_picker);
        confirmTextView = view.findViewById(R.id.clui_dialog_date_picker_confirm);

        datePicker.setOnDateSelectedListener(new DateSelectedListener() {
            @Override
            public void onDateSelected(long date) {
                // Every pick overwrites the previous one, so confirm always reports the latest
                // choice.
                selectedTime = date;
                updateConfirmButton();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Reads the field into a local so the null check and the call see the same
                // listener.
                DateSelectedListener callback = listener;
                if (callback != null) {
                    callback.onDateSelected(selectedTime);
                }
                // This form of dismissal still works if the host's state has already been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to the prompt text when "title" is absent, and to no text when there are no
        // arguments.
        titleTextView.setText(getArguments() == null ? null : getArguments().getString("title", "请选择日期"));

        // Only values of 0 or more are applied, so a missing key (read as -1) leaves the picker's
        // own bound in place; endTime below follows the same rule.
        long startTime = getArguments() == null ? -1L : getArguments().getLong("startTime", -1L);
        if (startTime > -1L) {
            datePicker.setStartTime(startTime);
        }

        long endTime = getArguments() == null ? -1L : getArguments().getLong("endTime", -1L);
        if (endTime > -1L) {
            datePicker.setEndTime(endTime);
        }

        ArrayList<TimeRange> timeRanges = getArguments() == null ? null : getArguments().getParcelableArrayList("timeRange");
        if (timeRanges != null && !timeRanges.isEmpty()) {
            // isInclude is read only when at least one range was passed, and defaults to false,
            // which gives mode 2.
            boolean isInclude = getArguments() != null && getArguments().getBoolean("isInclude", false);
            ArrayList<LongRange> ranges = new ArrayList<>(timeRanges.size());
            // Each TimeRange becomes an inclusive LongRange with the same start and end, e.g.
            // (100, 200) becomes 100..200.
            for (TimeRange range : timeRanges) {
                ranges.add(new LongRange(range.getStart(), range.getEnd()));
            }
            // range mode: 1 when the ranges are included, 2 otherwise
            datePicker.setTimeRange(ranges, isInclude ? 1 : 2);
        }

        long selectedDate = getArguments() == null ? -1L : getArguments().getLong("selectedDate", -1L);
        if (selectedDate > -1L) {
            // Seeding selectedTime too means the confirm button is enabled right away with the
            // preselected date.
            selectedTime = selectedDate;
            datePicker.setSelectedDate(selectedDate);
        }

        // Refresh runs after every setter so the picker rebuilds once with the full configuration,
        // and the button then reflects any preselection.
        datePicker.refresh();
        updateConfirmButton();
    }

    /**
     * Parcelable start/end pair that a caller can put in the arguments list under "timeRange".
     */
    public static final class TimeRange implements Parcelable {

        private final long start;

        private final long end;

        public final long getStart() {
            return this.start;
        }

        public final long getEnd() {
            return this.end;
        }

        public TimeRange(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor.
            dest.writeLong(this.start);
            dest.writeLong(this.end);
        }

        public TimeRange(@NonNull Parcel parcel) {
            // Java evaluates arguments left to right, so the first long read becomes start and the
            // second becomes end.
            this(parcel.readLong(), parcel.readLong());
        }

        public static final Creator<TimeRange> CREATOR = new Creator<TimeRange>() {
            @Override
            public final TimeRange createFromParcel(@NonNull Parcel source) {
                return new TimeRange(source);
            }

            @NonNull
            @Override
            public final TimeRange[] newArray(int size) {
                return new TimeRange[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TimeRange)) {
                return false;
            }
            TimeRange range = (TimeRange) o;
            return start == range.start && end == range.end;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(start) * 31 + Long.hashCode(end);
        }

        @Override
        public String toString() {
            return "TimeRange(start=" + start + ", end=" + end + ")";
        }

    }

    public interface DateSelectedListener {
        /**
         * date is in epoch milliseconds, the same value the dialog formats through java.util.Date.
         */
        void onDateSelected(long date);
    }

}
