/*
 * View that splits its height evenly among the letters, drawing each letter centred in its slot
 * and turning touch y into a slot index. The touch handler clamps that index, tells the indicator
 * only when the slot changes, and keeps the indicator visible while the finger is down. Any other
 * action resets the slot and hides the indicator. Both the letters and the indicator can be
 * swapped at any time.
 */
package com.dratetia.libraries.clui.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dratetia.support.clutils.utils.DensityUtils

/**
 * Column of letters; touching or dragging over it reports the letter under the finger to the
 * indicator.
 */
class QuickSideBarListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var indicator: SideBarIndicator? = null
    private var letters: List<Char> = emptyList()
    private var touchedIndex = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = DensityUtils.dp2px(11f).toFloat()
    }

    fun setLetters(letters: List<Char>) {
        this.letters = letters
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (letters.isEmpty()) return
        // Slot height is the view height divided by the letter count; 260px and 26 letters give
        // 10px slots.
        val itemHeight = height.toFloat() / letters.size
        // Each baseline sits at the slot top plus half of slot height plus text size, which
        // roughly centres the glyph vertically.
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter.toString(), width / 2f, itemHeight * i + (itemHeight + paint.textSize) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no letters the view declines the touch, leaving the gesture to other views.
        if (letters.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // y is scaled to a slot and clamped, so a drag above or below the bar reports the
                // first or last letter; y 95 on a 260px bar of 26 letters gives slot 9.
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                // Only a new slot is reported, so moving within one letter doesn't resend it.
                if (index != touchedIndex) {
                    touchedIndex = index
                    indicator?.updateIndicator(letters[index], index, event.y)
                }
                indicator?.setIndicatorVisible(true)
            }
            else -> {
                // Up, cancel and any other action reset the slot, so the next touch reports its
                // letter even if it is the same one.
                touchedIndex = -1
                indicator?.setIndicatorVisible(false)
            }
        }
        // Claiming the gesture makes later move and up events come to this view.
        return true
    }
}
