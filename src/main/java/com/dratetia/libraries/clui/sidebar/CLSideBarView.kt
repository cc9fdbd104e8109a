package com.dratetia.libraries.clui.sidebar

import android.view.View
import android.widget.AbsListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CLSideBarView protected constructor() : ConstraintLayout(null), SideBarIndicator {

    private lateinit var indicatorView: AppCompatTextView
    private lateinit var sideBarListView: QuickSideBarListView

    private var indexMapper: IndexMapper? = null
    private var listView: AbsListView? = null
    private var recyclerView: RecyclerView? = null

    override fun setIndicatorVisible(visible: Boolean) {
        indicatorView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun updateIndicator(letter: Char, index: Int, y: Float) {
        indicatorView.text = letter.toString()
        val layoutParams = indicatorView.layoutParams as MarginLayoutParams
        // Centers the indicator on the touch point: y = 200 with a height of 60 gives a top margin
        // of 170.
        layoutParams.topMargin = (y - layoutParams.height / 2).toInt()
        indicatorView.layoutParams = layoutParams

        // An index of -1 means no item for this letter, so nothing is scrolled.
        indexMapper?.indexOf(letter)
            ?.let { if (it == -1) null else it }
            ?.let {
                // When both a list and a recycler view are set, both are scrolled.
                listView?.run {
                    setSelection(it)
                }
                recyclerView?.run {
                    val pos = it
                    // Offset 0 puts the item at the top edge. Layout managers of any other type
                    // are not scrolled.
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

    fun setLetters(letters: CharArray) {
        sideBarListView.setLetters(letters.toList())
    }
}
