/*
 * Shows a reward count beside a coin icon and plays a coin burst when a reward arrives.
 * RedPkgNumberHelper, tied to the lifecycle owner and given this view's main-looper handler,
 * pushes text through setNumber and reward positions through flyCoins. A burst adds 11 coin images
 * to a full-screen overlay on the activity, each animating from near the given position to the
 * coin icon. The animating flag drops further rewards until a delayed clear empties the overlay
 * and resets it.
 */
package com.tormeren.gameshell.widget.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.apwzhuan.wzhzszp.R
import com.dratetia.support.clutils.utils.DensityUtils

class RedPkgNumberView(context: Activity, lifecycleOwner: LifecycleOwner) : FrameLayout(context) {

    /**
     * Inflated and attached to this layout, so the number and coin views looked up in init are its
     * children.
     */
    private val mainView: View =
        LayoutInflater.from(context).inflate(R.layout.widget_red_pkg_number, this, true)

    private var overlayLayout: FrameLayout? = null

    private val numberText: TextView
    private val coinView: ImageView

    private var helper: RedPkgNumberHelper? = null

    private var text = ""

    /**
     * True from the start of a burst until clearOverlay runs; flyCoins ignores calls while it is
     * set.
     */
    private var animating = false

    /**
     * Main-looper handler shared with the helper and used for the delayed overlay clear, so both
     * post to the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        setPadding(0, 0, DensityUtils.dp2px(16f), 0)
        numberText = mainView.findViewById(R.id.number)
        coinView = mainView.findViewById(R.id.coin)

        helper = RedPkgNumberHelper(lifecycleOwner)
        helper?.setHandler(handler)
        helper?.setOnUpdateListener { setNumber(it) }
        helper?.setOnRewardListener {
            flyCoins(it)
        }
    }

    /**
     * The call that starts a burst posts its clear 1500 ms later. That matches the longest coin
     * duration (index 0), and the clear is what resets animating.
     */
    private fun flyCoins(position: Pair<Int, Int>) {
        if (!animating) {
            handler.postDelayed({
                clearOverlay(this@RedPkgNumberView)
            }, 1500L)
        }

        // A reward that arrives during a running burst is dropped, not queued.
        if (animating) {
            return
        } else {
            animating = true
            val context = context
            if (context is Activity) {
                // The overlay is created once, added full-screen over the
                // activity content, and reused for later bursts.
                if (overlayLayout == null) {
                    overlayLayout = FrameLayout(context)
                    context.addContentView(overlayLayout, WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }

                // The coin icon's position in the window is the common target for every coin in
                // this burst.
                val location = IntArray(2)
                coinView.getLocationInWindow(location)

                // Each coin i starts at the reward position minus (offsetsX[i], offsetsY[i]) dp;
                // entry 0 is zero, so the first coin starts exactly there, and the loop reads only
                // the first 11 entries.
                val offsetsX =
                    arrayListOf(
                        0,
                        20, 25, -10, -32, 51, 56, -60, -44, 80, -90, 50, -90
                    )
                val offsetsY =
                    arrayListOf(
                        0,
                        35, -23, 23, -30, 60, -49, 56, -61, 72, 55, -80, -75
                    )

                for (i in 0..10) {
                    val coin = ImageView(context)

                    val layoutParams =
                        LayoutParams(DensityUtils.dp2px(25f), ViewGroup.LayoutParams.WRAP_CONTENT)

                    // For i = 1 the start is 20 dp left of and 35 dp above the position after
                    // DensityUtils.dp2px conversion; negative offsets move right or down instead.
                    coin.x = (position.first - DensityUtils.dp2px(offsetsX[i].toFloat())).toFloat()
                    coin.y = (position.second - DensityUtils.dp2px(offsetsY[i].toFloat())).toFloat()

                    coin.layoutParams = layoutParams
                    coin.adjustViewBounds = true
                    coin.setImageResource(R.drawable.img_red_pkg)
                    overlayLayout?.addView(coin)
                    animateCoin(coin, location, i)
                }
            }
        }
    }

    private fun clearOverlay(view: RedPkgNumberView) {
        view.overlayLayout?.removeAllViews()
        view.animating = false
    }

    private fun animateCoin(
        coin: View,
        location: IntArray,
        index: Int,
    ) {
        // A zero or negative target coordinate skips the animation and removes the coin at once.
        if (location[0] <= 0 || location[1] <= 0) {
            overlayLayout?.removeView(coin)
            return
        }
        val objectAnimatorX = ObjectAnimator.ofFloat(coin, "x", location[0].toFloat())
        val objectAnimatorY = ObjectAnimator.ofFloat(coin, "y", location[1].toFloat())

        // Each coin shrinks from double size to normal while moving.
        val objectAnimatorScaleX = ObjectAnimator.ofFloat(coin, "scaleX", 2f, 1f)
        val objectAnimatorScaleY = ObjectAnimator.ofFloat(coin, "scaleY", 2f, 1f)

        val animation = AnimatorSet()
        animation.playTogether(
            objectAnimatorX, objectAnimatorY,
            objectAnimatorScaleX, objectAnimatorScaleY,
        )
        // Later coins finish sooner: index 10 takes 500 ms.
        animation.setDuration((1500 - index * 100).toLong())
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                // Removes each coin as it lands; the delayed clearOverlay removes any that are
                // still present.
                overlayLayout?.removeView(coin)
            }
        })
        animation.interpolator = AccelerateInterpolator()
        animation.start()
    }

    fun setNumber(numberText: String?) {
        // Null or blank input leaves both the shown text and the stored value unchanged.
        if (!numberText.isNullOrBlank()) {
            text = numberText ?: ""
            this.numberText.text = numberText
        }
    }

}
