/*
 * A frame layout that owns one small label view, hidden until bind is called. For each ad, bind
 * decides from the ad's type whether the label shows, and from the style number which corner it
 * goes in.
 */
package com.dratetia.support.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.data.AdType

/**
 * Wraps an ad's image and marks it: an ad gets a label ("广告") in a corner
 * that the style picks (2: bottom left, as on info cards; 3: bottom right, as on banners and
 * splash images; else top right). Content that is no ad gets none.
 */
class AdImageWrapperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context).apply {
        textSize = 10f
        visibility = View.GONE
    }

    init {
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(style: Int, ad: AdData) {
        // The label was added as the first child, so any child added later would cover it.
        // Bringing it to the front on every bind keeps it on top.
        label.bringToFront()
        if (ad.type is AdType.NonAd) {
            label.visibility = View.GONE
            return
        }
        label.text = "广告"
        label.visibility = View.VISIBLE
        (label.layoutParams as LayoutParams).gravity = when (style) {
            2 -> Gravity.BOTTOM or Gravity.START
            3 -> Gravity.BOTTOM or Gravity.END
            else -> Gravity.TOP or Gravity.END
        }
        // Changing gravity on the existing layout params does not lay the view out again by
        // itself. This call makes the new corner take effect.
        label.requestLayout()
    }
}
