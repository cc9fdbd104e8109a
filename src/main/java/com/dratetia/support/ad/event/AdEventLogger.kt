/*
 * Writes ad events to the Android info log, with the event name as the log tag and the message as
 * the text.
 */
package com.dratetia.support.ad.event

import android.content.Context
import android.util.Log
import java.util.Date

/** Logs the ad library's events (SDK requests, answers, shows, clicks) under their event name. */
object AdEventLogger {

    @JvmStatic
    fun logEvent(context: Context?, event: String, msg: String) {
        Log.i(event, msg)
    }

    @JvmStatic
    fun toDate(time: Long): Date = Date(time)
}
