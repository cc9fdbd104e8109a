/*
 * Entry point of the ad library: init stores the config and the factory list, and loadAdGroupData
 * hands each load to a shared thread pool as an AdLoadTask. The task takes mode's cache flag and
 * reload, and it reports to the listener; its completion hook only writes a debug log. config is
 * lateinit, so reading it before init throws, and every reader such as DownloadInfoModel or
 * AdReportManager depends on init having run.
 */
package com.dratetia.support.ad

import android.app.Application
import com.dratetia.support.ad.data.AdDataFactory
import com.dratetia.support.ad.load.AdLoadListener
import com.dratetia.support.ad.load.AdLoadMode
import com.dratetia.support.ad.loader.AdLoadTask
import com.dratetia.support.ad.utils.AdLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The ad library: set up once at app start with [init], then loads the ads of zones from the ad
 * host ([loadAdGroupData]). [config] holds the app's context and what the app hands the SDKs.
 */
object AdManager {

    lateinit var config: AdConfig
        private set

    /** The SDK factories that make ads of SDK placements, tried in order. */
    var factories: List<AdDataFactory> = emptyList()
        private set

    /** Gives the GDT buyer id that ad requests carry; set by the GDT SDK's start. */
    var buyerIdProvider: (() -> String?)? = null

    /**
     * A cached pool reuses idle threads and starts a new one when none is free, so concurrent
     * loads never queue behind each other.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /** Sets the library up with the app and the ad server's host (e.g. "https://ad.host/"). */
    @JvmStatic
    fun init(application: Application, adHost: String, vararg factories: AdDataFactory) {
        // Calling init again replaces the config, so providers set on the old one go back to their
        // defaults.
        config = AdConfig(application, adHost)
        // The varargs are copied into a list, and that order is the order in which AdConverter
        // tries the factories.
        this.factories = factories.toList()
    }

    /**
     * Loads the ads of the zones off the main thread; the listener hears once, on the main thread:
     * the ads (a waterfall group as one [com.dratetia.support.ad.data.AdGroupData]), the zones that
     * failed, or no ad. reload asks the host again even when the mode may answer from the cache.
     */
    fun loadAdGroupData(ids: Array<String>, listener: AdLoadListener, mode: AdLoadMode, reload: Boolean) {
        executor.execute(AdLoadTask(ids, mode.cache, reload, listener) {
            AdLog.debug("loadAd done: " + ids.joinToString())
        })
    }
}

/** The app's context and the values the app hands the ad SDKs (each asked when needed). */
class AdConfig(val context: Application, val adHost: String) {
    /**
     * Providers are functions called each time a value is needed, so they can follow later changes
     * such as a login; by default they give null.
     */
    var userIdProvider: () -> String? = { null }
    var appIdProvider: () -> String? = { null }
    /** Seconds a video ad may take to load; null: the default. */
    var videoTimeout: () -> Int? = { null }
    /** Whether feed ads are hidden. */
    var adFilter: () -> Boolean = { false }
}
