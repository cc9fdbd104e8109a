/*
 * Holds the app's Config and reports foreground and background changes of the whole app. init
 * stores the application and the Config, then registers AppStateTracker. It then fetches the
 * remote config on its own thread, so the caller is not blocked. The tracker reads the Config's
 * listener at each callback, so a listener set on the Config after init is still used.
 */
package com.lcdaskd.skin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.dratetia.support.config.RemoteConfig
import com.lcdaskd.skin.listener.AppStateListener
import kotlin.concurrent.thread

/**
 * The maker's shell SDK: holds the app's settings, fetches the remote config from the config host into
 * [RemoteConfig], and tells the [AppStateListener] when the app comes to the foreground and goes to the
 * background.
 */
object SkinSdk {

    private const val TAG = "SkinSdk"

    /**
     * Reading this before init throws UninitializedPropertyAccessException. SkinPrefs reads it, so
     * init must run first.
     */
    lateinit var application: Application
        private set
    private var config: Config? = null

    /**
     * The Config is stored before the tracker is registered, so the first activity start already
     * finds it.
     */
    fun init(application: Application, config: Config) {
        this.application = application
        this.config = config
        application.registerActivityLifecycleCallbacks(AppStateTracker())
        // The fetch runs off the main thread. A failure is logged as a warning and the thread
        // ends, so init returns either way.
        thread(name = "SkinSdk-config") {
            try {
                RemoteConfig.getInstance().fetch(config.configHost)
            } catch (e: Exception) {
                Log.w(TAG, "remote config not fetched", e)
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    fun getConfig(): Config? = config

    /**
     * A settings holder filled with setters before it is passed to init. Only configHost,
     * adClosed, launcherActivities and appStateListener can be read from outside the class.
     */
    class Config {
        private var debug = false
        private var apiHost = ""
        private var logEnabled = false
        private var adHost = ""
        private var reportHost = ""
        private var userAgreementUrl = ""
        private var appKey = ""
        private var statAppKey = ""
        private var appCode = ""
        private var iconRes = 0
        /**
         * Each provider returns null until the app sets its own lambda.
         */
        private var configValueProvider: () -> String? = { null }
        private var deviceIdProvider: () -> String? = { null }
        private var sndIdProvider: () -> String? = { null }
        private var tddIdProvider: () -> String? = { null }
        var configHost = ""
            private set
        var adClosed = false
            private set
        var launcherActivities: List<String> = emptyList()
            private set
        var appStateListener: AppStateListener? = null
            private set

        fun setDebug(debug: Boolean) { this.debug = debug }
        fun setApiHost(host: String) { apiHost = host }
        fun setLogEnabled(enabled: Boolean) { logEnabled = enabled }
        fun setAdHost(host: String) { adHost = host }
        fun setConfigHost(host: String) { configHost = host }
        fun setReportHost(host: String) { reportHost = host }
        fun setUserAgreementUrl(url: String) { userAgreementUrl = url }
        fun setAdClosed(closed: Boolean) { adClosed = closed }
        fun setAppKey(key: String) { appKey = key }
        fun setStatAppKey(key: String) { statAppKey = key }
        fun setAppCode(code: String) { appCode = code }
        fun setIconRes(res: Int) { iconRes = res }
        fun setLauncherActivities(activities: List<String>) { launcherActivities = activities }
        fun setAppStateListener(listener: AppStateListener) { appStateListener = listener }
        fun setConfigValueProvider(provider: () -> String?) { configValueProvider = provider }
        fun setDeviceIdProvider(provider: () -> String?) { deviceIdProvider = provider }
        fun setSndIdProvider(provider: () -> String?) { sndIdProvider = provider }
        fun setTddIdProvider(provider: () -> String?) { tddIdProvider = provider }
    }

    /** Counts the started activities: the first start is a foreground, the last stop a background. */
    private class AppStateTracker : Application.ActivityLifecycleCallbacks {
        /**
         * The number of activities between onStart and onStop, summed over all activities of the
         * app.
         */
        private var started = 0

        override fun onActivityStarted(activity: Activity) {
            // The foreground fires only on the change from 0 to 1. For example, A starts (0 to 1,
            // foreground), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0, background).
            // Android starts the next activity before it stops the previous one, so moving between
            // screens never reaches 0.
            if (started++ == 0) config?.appStateListener?.onAppForeground(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            // The background fires when the count drops back to 0. It has no activity to pass,
            // because the last one has already stopped.
            if (--started == 0) config?.appStateListener?.onAppBackground()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
