/*
 * Callbacks for the app's foreground and background changes. The activity passed on foreground may
 * be null, as its type allows.
 */
package com.lcdaskd.skin.listener

import android.app.Activity

/** Told when the app's first activity starts (foreground) and when its last one stops (background). */
interface AppStateListener {
    fun onAppForeground(activity: Activity?)
    fun onAppBackground()
}
