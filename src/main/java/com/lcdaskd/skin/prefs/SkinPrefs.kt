/*
 * Reads and writes the shell SDK's own private preference values.
 */
package com.lcdaskd.skin.prefs

import android.content.Context
import com.lcdaskd.skin.SkinSdk

/** The shell SDK's stored values. */
object SkinPrefs {

    private const val KEY_BACKGROUND_TIME = "background_time"

    /**
     * Opens the preferences at each access through SkinSdk.application, so SkinSdk.init must have
     * run first.
     */
    private val prefs get() = SkinSdk.application.getSharedPreferences("lcdaskd_skin", Context.MODE_PRIVATE)

    /** When the app last went to the background (ms), 0 before it ever did. */
    fun getBackgroundTime(): Long = prefs.getLong(KEY_BACKGROUND_TIME, 0L)

    fun saveBackgroundTime(time: Long) {
        prefs.edit().putLong(KEY_BACKGROUND_TIME, time).apply()
    }
}
