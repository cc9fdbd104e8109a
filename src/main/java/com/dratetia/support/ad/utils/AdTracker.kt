package com.dratetia.support.ad.utils

import com.dratetia.support.ad.net.UrlPingTask
import com.dratetia.support.ad.view.AdViewContainer
import java.util.concurrent.Executors

/** Pings an ad's tracking URLs off the main thread: its show URLs, its click URLs. */
object AdTracker {

    private val executor = Executors.newSingleThreadExecutor()

    fun trackExposure(container: AdViewContainer?, urls: List<String>?) {
        urls?.forEach { executor.execute(UrlPingTask(it)) }
    }

    fun trackClick(id: String?, urls: List<String>?) {
        urls?.forEach { executor.execute(UrlPingTask(it)) }
    }
}
