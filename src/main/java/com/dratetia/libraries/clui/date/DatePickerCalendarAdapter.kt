/*
 * Adapts a list of month records for a RecyclerView, one item per month, each showing a title and
 * a grid of day cells. On bind, buildDays turns a month into leading blank cells plus one cell per
 * day, and caches that list by the month's start time. Cells come from a TextView pool that
 * onViewRecycled refills by stripping a holder's grid. One selectedDate is shared by all months: a
 * click stores it, clears other selected cells in the visible months and tells the listener, and
 * later binds restore selection by comparing start times.
 */
package com.dratetia.libraries.clui.date

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pools
import androidx.core.view.forEach
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import com.dratetia.libraries.clui.R
import com.dratetia.libraries.clui.date.CLDatePickerDialog.DateSelectedListener
import com.dratetia.libraries.clui.grid.CLGridView
import com.dratetia.support.clutils.utils.DensityUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class DatePickerCalendarAdapter(
    private val listener: DateSelectedListener,
) : RecyclerView.Adapter<DatePickerCalendarAdapter.MonthViewHolder>() {

    /**
     * Month records in display order; setData replaces them and appendData adds to the end.
     */
    private val items = ArrayList<DatePickerMonthData>()
    /**
     * Formats a month's start time into its title text, in the device's default locale.
     */
    private val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
    /**
     * One Calendar shared by every buildDays call; each call first sets its time, so nothing
     * carries over between months.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Holds up to 120 released day cells, shared across all months; a release into a full pool
     * drops the view.
     */
    private val viewPool = Pools.SimplePool<TextView>(20 * 6)
    /**
     * Day lists keyed by month start time; once built, a month's availability flags are not
     * recomputed until setData clears the map.
     */
    private val dayCache = LinkedHashMap<Long, MutableList<DatePickerDateData>>()
    /**
     * Compared with each day's start time on bind; setSelectedDate and a click both set it.
     */
    private var selectedDate = 0L
    /**
     * The default lets every day pass the upper-bound check in isDayEnabled.
     */
    private var maxDate: Long = Long.MAX_VALUE
    /**
     * The default disables only days before the epoch.
     */
    private var minDate: Long = 0
    /**
     * Set only while attached; clearOtherSelections does nothing while it is null.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.clui_date_picker_calendar_item, parent, false)
        return MonthViewHolder(view)
    }

    /**
     * Returns null instead of throwing when position is out of range.
     */
    fun getItem(position: Int): DatePickerMonthData? = items.getOrNull(position)

    override fun onBindViewHolder(
        holder: MonthViewHolder,
        position: Int
    ) {
        val data = items[position]
        holder.title.text = monthFormat.format(Date(data.startTime))
        // Cells appended below come from obtainDayView; for a recycled holder, onViewRecycled has
        // already taken the old cells out of the grid.
        val dayList = buildDays(data)
        dayList.forEach { dayData ->
            val context = holder.itemView.context
            val view = obtainDayView(context)
            // Leading blanks keep their slot in the grid but are hidden and cannot be clicked.
            if (dayData.isPlaceholder) {
                view.visibility = View.INVISIBLE
                view.isClickable = false
            } else {
                view.visibility = View.VISIBLE
                view.text = dayData.dateText
                // A fresh listener replaces whatever a pooled view carried, capturing this day's
                // start time.
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        selectedDate = dayData.startTime
                        v.isSelected = true
                        // Deselects the other cells of this month; the check on v keeps the new
                        // selection.
                        holder.grid.forEach {
                            if (it.isSelected && it != v) {
                                it.isSelected = false
                            }
                        }
                        // Then clears selected cells in the other month holders currently
                        // attached, so only this cell stays selected among the visible months.
                        clearOtherSelections(holder, recyclerView)
                        listener.onDateSelected(dayData.startTime)
                    }

                })
                // A disabled day is never selected, whatever state a reused view had.
                if (dayData.isAvailable) {
                    view.isEnabled = true
                    // Rebinding derives selection from selectedDate alone, so months scrolled back
                    // into view pick up the latest choice.
                    view.isSelected = dayData.startTime == selectedDate
                } else {
                    view.isEnabled = false
                    view.isSelected = false
                }
            }
            holder.grid.addView(view)
        }
    }

    private fun clearOtherSelections(holder: MonthViewHolder, recyclerView: RecyclerView?) {
        recyclerView?.let {
            // A holder without a parent has no siblings to scan, so nothing is cleared.
            if (holder.itemView.parent != null) {
                val parentView = holder.itemView.parent as ViewGroup
                for (childView in parentView) {
                    // Looks up each sibling's holder through the attached RecyclerView to reach
                    // its grid.
                    val childViewHolder = it.getChildViewHolder(childView)
                    if (childViewHolder is MonthViewHolder && childViewHolder != holder) {
                        childViewHolder.grid.forEach { view ->
                            if (view.isSelected) {
                                view.isSelected = false
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: MonthViewHolder) {
        super.onViewRecycled(holder)
        val grid = holder.grid
        // Removing through the iterator drops children while walking the grid; only TextView
        // children go back to the pool, and any others stay.
        val iterator = grid.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            if (view is TextView) {
                viewPool.release(view)
                iterator.remove()
            }
        }
    }

    fun setData(list: MutableList<DatePickerMonthData>) {
        items.clear()
        items.addAll(list)
        // Emptying the cache makes the new months, and the current min and max bounds, apply when
        // days are next built.
        dayCache.clear()
        notifyDataSetChanged()
    }

    fun appendData(list: MutableList<DatePickerMonthData>) {
        val start = items.size
        items.addAll(list)
        // Only the new range is announced, so months already bound are not rebound, and the cache
        // is kept.
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Stored without notifying, so visible cells change only when rebound with freshly built days.
     */
    fun setMinDate(minDate: Long) {
        this.minDate = minDate
    }

    fun setMaxDate(maxDate: Long) {
        this.maxDate = maxDate
    }

    private fun buildDays(monthData: DatePickerMonthData): MutableList<DatePickerDateData> {
        // Returns the cached list when present, otherwise builds, stores and returns it.
        return dayCache[monthData.startTime] ?: mutableListOf<DatePickerDateData>().also {
            calendar.timeInMillis = monthData.startTime
            // Calendar numbers Sunday as 1, so a month starting on a Wednesday (4) gets 3 blanks
            // before its first day.
            val placeholderCount = calendar.get(Calendar.DAY_OF_WEEK) - 1
            for (i in 0 until placeholderCount) {
                it.add(DatePickerDateData.EMPTY)
            }
            val month = calendar.get(Calendar.MONTH)
            // Steps one day at a time until the month changes; from a start on the 1st, a 30-day
            // month adds 30 cells, each keeping the start's time of day.
            while (calendar.get(Calendar.MONTH) == month) {
                val startTime = calendar.timeInMillis
                val date = calendar.get(Calendar.DATE).toString()
                val isAvailable = isDayEnabled(calendar.timeInMillis, monthData)
                it.add(DatePickerDateData(startTime, date, isAvailable, false))
                calendar.add(Calendar.DATE, 1)
            }

            dayCache[monthData.startTime] = it
        }
    }

    fun setSelectedDate(timeInMillis: Long) {
        // Only stored; visible cells keep their state until rebound.
        selectedDate = timeInMillis
    }

    private fun isDayEnabled(timeInMillis: Long, monthData: DatePickerMonthData): Boolean {
        // Both bounds are inclusive.
        if (timeInMillis < minDate) {
            return false
        }
        if (timeInMillis > maxDate) {
            return false
        }
        // Mode 1 enables only days inside the ranges, mode 2 disables days inside them.
        return when (monthData.timeRangeMode) {
            1 -> {
                var enabled = false
                // The first range whose contains accepts the time decides, so order and overlaps
                // between ranges do not matter.
                for (time in monthData.timeRange) {
                    if (time.contains(timeInMillis)) {
                        enabled = true
                        break
                    }
                }
                enabled
            }
            2 -> {
                var enabled = true
                for (time in monthData.timeRange) {
                    if (time.contains(timeInMillis)) {
                        enabled = false
                        break
                    }
                }
                enabled
            }
            else -> true
        }
    }

    /**
     * 获取一个TextView用于显示日期，可能会从预先收集的列表中取出一个空闲的View，
     * 也可能会生成新的View。
     * */
    private fun obtainDayView(ctx: Context): TextView {
        // Pooled views keep their previous text, listener and states; onBindViewHolder overwrites
        // the ones each cell uses.
        var textView = viewPool.acquire()
        if (textView == null) {
            // Styling is applied only at creation; pooled views already carry it.
            textView = AppCompatTextView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundResource(R.drawable.clui_selector_data_picker_date_background)
                gravity = Gravity.CENTER
                val padding = DensityUtils.dp2px(10f)
                setPadding(0, padding, 0, padding)
                setTextColor(ContextCompat.getColorStateList(ctx, R.color.clui_date_picker_date_text_color))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ctx.resources.getDimension(R.dimen.cl_text_size_headline)
                )
            }
        }
        return textView
    }

    class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.clui_date_picker_month_title)
        val grid: CLGridView = itemView.findViewById(R.id.clui_date_picker_month_container)
    }

}
