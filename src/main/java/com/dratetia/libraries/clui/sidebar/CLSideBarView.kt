/*
 * Shows a vertical letter bar with a floating label that tracks the touched letter, and scrolls an
 * attached list to that letter's section. Setting the inner QuickSideBarListView's indicator to
 * this view routes its SideBarIndicator callbacks to the overrides here. updateIndicator moves the
 * label to the touch point and asks indexMapper for a position. Every attached list, listView or
 * recyclerView, is scrolled to that position; without an indexMapper only the label moves.
 */
package com.dratetia.libraries.clui.sidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratetia.libraries.clui.R

class CLSideBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SideBarIndicator {

    /**
     * Both views are assigned in init, right after inflation, so they are ready before any other
     * method runs.
     */
    private lateinit var indicatorView: AppCompatTextView
    private lateinit var sideBarListView: QuickSideBarListView

    /**
     * Returns the adapter position for a letter; -1 means the letter has no items, and then
     * nothing scrolls.
     */
    var indexMapper: IndexMapper? = null
    var listView: AbsListView? = null
    var recyclerView: RecyclerView? = null

    init {
        inflate(context, R.layout.clui_side_bar_view, this)
        indicatorView = findViewById(R.id.clui_side_bar_indicator)
        sideBarListView = findViewById(R.id.clui_side_bar_list)
        // Without this link the bar's touch events never reach setIndicatorVisible or
        // updateIndicator.
        sideBarListView.indicator = this
    }

    override fun setIndicatorVisible(visible: Boolean) {
        indicatorView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun updateIndicator(letter: Char, index: Int, y: Float) {
        indicatorView.text = letter.toString()
        val layoutParams = indicatorView.layoutParams as MarginLayoutParams
        // Centres the label vertically on y; for a label 40 px high and y = 300, topMargin becomes
        // 280.
        layoutParams.topMargin = (y - layoutParams.height / 2).toInt()
        indicatorView.layoutParams = layoutParams

        // A missing mapper or a -1 result stops the chain here, so attached lists keep their
        // scroll position.
        indexMapper?.indexOf(letter)
            ?.let { if (it == -1) null else it }
            ?.let {
                listView?.run {
                    setSelection(it)
                }
                recyclerView?.run {
                    val pos = it
                    // Offset 0 puts the target item at the top edge; any other layout manager, or
                    // none, gets no scroll.
                    when (layoutManager) {
                        is LinearLayoutManager -> (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
                        is StaggeredGridLayoutManager -> (layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(pos, 0)
                    }
                }
            }
    }

    fun setLetters(letters: List<Char>) {
        sideBarListView.setLetters(letters)
    }

    /**
     * The array is copied into a List so both overloads reach the same QuickSideBarListView call.
     */
    fun setLetters(letters: CharArray) {
        sideBarListView.setLetters(letters.toList())
    }
}
