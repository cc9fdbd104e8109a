package com.dratetia.support.ad.utils

import com.dratetia.support.ad.data.AdData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The request and result of each SDK ad, by ad id: when it was asked, and whether and how long
 * after it answered. Java reaches it as AdStateStore.AdStateTracker, Kotlin as AdStateStore.
 */
class AdStateStore {

    class State(val requestTime: Long) {
        var success: Boolean? = null
        var resultTime = 0L
    }

    companion object AdStateTracker {

        private val states = ConcurrentHashMap<String, State>()

        @JvmStatic
        fun recordRequest(ad: AdData) {
            states[ad.id ?: return] = State(System.currentTimeMillis())
        }

        @JvmStatic
        fun recordResult(ad: AdData, success: Boolean) {
            val state = states.getOrPut(ad.id ?: return) { State(System.currentTimeMillis()) }
            state.success = success
            state.resultTime = System.currentTimeMillis()
            AdLog.debug("ad " + ad.id + (if (success) " loaded" else " failed") + " after " + (state.resultTime - state.requestTime) + " ms")
        }

        @JvmStatic
        fun format(date: Date?): String =
            if (date == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(date)
    }
}
