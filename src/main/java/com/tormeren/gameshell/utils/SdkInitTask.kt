package com.tormeren.gameshell.utils

import android.app.Application

/** Starts the ad library and the SDKs, at the first idle moment after the app's start. */
class SdkInitTask(private val application: Application) : Runnable {

    override fun run() {
        AppLogger.log("sdk init ${application.packageName}")
    }
}
