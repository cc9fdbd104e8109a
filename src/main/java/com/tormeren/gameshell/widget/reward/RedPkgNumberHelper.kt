/*
 * Each helper joins a shared set when it is created and tracks its owner's lifecycle. reward walks
 * that set and posts the number and the position to each started helper's handler.
 */
package com.tormeren.gameshell.widget.reward

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands the rewards that the app announces with [reward] to a counter view: the new number, then the point
 * the coins fly from. Only helpers whose owner is started take rewards; a destroyed owner's helper is dropped.
 */
class RedPkgNumberHelper(lifecycleOwner: LifecycleOwner) {

    /**
     * With no handler set, reward still selects this helper but delivers nothing to it.
     */
    private var handler: Handler? = null
    private var onUpdate: ((String) -> Unit)? = null
    private var onReward: ((Pair<Int, Int>) -> Unit)? = null
    private var started = false

    init {
        helpers.add(this)
        // Every lifecycle event re-reads the state. started is true from STARTED through RESUMED
        // and false once the owner is stopped.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner, _ ->
            val state = owner.lifecycle.currentState
            started = state.isAtLeast(Lifecycle.State.STARTED)
            if (state == Lifecycle.State.DESTROYED) {
                // Leaving the set at DESTROYED is what lets the helper and its listeners be
                // collected.
                helpers.remove(this)
            }
        })
    }

    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    fun setOnUpdateListener(listener: (String) -> Unit) {
        onUpdate = listener
    }

    fun setOnRewardListener(listener: (Pair<Int, Int>) -> Unit) {
        onReward = listener
    }

    companion object {
        /**
         * Holds every live helper strongly until its owner is destroyed.
         */
        private val helpers = mutableSetOf<RedPkgNumberHelper>()

        /** A reward: the counters now read number, and coins fly from (x, y) in the window. */
        @JvmStatic
        fun reward(number: String, x: Int, y: Int) {
            // filter builds a copy first, so the set may change while the posts go out.
            for (helper in helpers.filter { it.started }) {
                helper.handler?.post {
                    // Within one post the number comes first, then the point. reward("12", 100,
                    // 300) gives onUpdate("12"), then onReward(Pair(100, 300)).
                    helper.onUpdate?.invoke(number)
                    helper.onReward?.invoke(Pair(x, y))
                }
            }
        }
    }
}
