/*
 * Sets up the app process. onCreate first fills the static handles, then resolves the channel,
 * then starts the API layer with the run mode, the shell SDK and the startup tasks. The order
 * matters because later steps read the handles set earlier.
 */
package com.tormeren.gameshell

import android.app.Application
import android.content.Context
import com.dratetia.support.channel.ChannelUtils
import com.dratetia.support.network.ApiFactory
import com.tormeren.gameshell.utils.AppStartup

class CustomApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // These are set before anything else because AppConfig reads app, and getRunMode on the
        // ApiFactory line reads AppConfig.debug.
        app = this
        appContext = applicationContext
        instance = this
        // When ChannelUtils finds no channel, the value is "official".
        channel = ChannelUtils.getChannel(this, DEFAULT_CHANNEL)
        ApiFactory.init(this, getRunMode())
        SometimeHelper.initApp(this)
        AppStartup.instance.init(this)
    }

    companion object {
        private const val DEFAULT_CHANNEL = "official"

        lateinit var app: Application
        lateinit var appContext: Context
        lateinit var instance: CustomApplication
        /**
         * Holds "official" until onCreate resolves the real channel.
         */
        var channel: String = DEFAULT_CHANNEL
        val appKey: String get() = AppConfig.appKey

        /** The hosts the APIs use: 1 (test) for a debuggable build, else 0 (release). */
        @JvmStatic
        fun getRunMode(): Int = if (AppConfig.debug) ApiFactory.RUN_MODE_TEST else ApiFactory.RUN_MODE_RELEASE
    }
}
