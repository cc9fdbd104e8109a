/*
 * fetch reads the device id on a new thread, stores it, then posts the callback to the main
 * thread. getTddId is null until a fetch has finished.
 */
package com.tormeren.gameshell.utils

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

/** The tddid of the reports: fetched off the main thread (the device id), then handed back on it. */
object TddIdProvider {

    /**
     * Volatile, so the main thread sees the id written on the fetching thread. The write comes
     * before the post, so the callback finds it set.
     */
    @Volatile
    private var tddId: String? = null

    fun getTddId(): String? = tddId

    fun fetch(callback: () -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread {
            tddId = DeviceIdProvider.getDeviceId()
            main.post(callback)
        }
    }
}
