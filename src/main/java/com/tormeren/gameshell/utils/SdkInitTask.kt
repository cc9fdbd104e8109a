package com.tormeren.gameshell.utils

import android.app.Application
import com.dratetia.support.ad.AdManager
import com.tormeren.gameshell.AppConfig

/** Starts the ad library and the SDKs, at the first idle moment after the app's start. */
class SdkInitTask(private val application: Application) : Runnable {

    override fun run() {
        AdManager.init(application, AppConfig.host)
    }
}
