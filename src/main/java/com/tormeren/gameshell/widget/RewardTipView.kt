/*
 * Adds a one-off text tip at the top center of an activity's content view.
 */
package com.tormeren.gameshell.widget

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.apwzhuan.wzhzszp.R

/** A tip over the ad SDKs' screens: watch the ad to the end for the reward. */
object RewardTipView {

    fun show(activity: Activity) {
        // Does nothing when the activity has no content view yet.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The reward_tip id marks a tip that is already added, so repeated calls add at most one.
        if (content.findViewById<TextView>(R.id.reward_tip) != null) return
        val tip = TextView(activity).apply {
            id = R.id.reward_tip
            setText(R.string.reward_tip)
            setTextColor(Color.WHITE)
            // White text on black with alpha 0x99, about 60% opaque.
            setBackgroundColor(0x99000000.toInt())
            // Padding is in raw pixels, not scaled by density.
            setPadding(24, 12, 24, 12)
        }
        // The gravity in these layout params takes effect because the content view lays out its
        // children as a FrameLayout.
        content.addView(tip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }
}
