/*
 * Writes debug lines under the tag GameShell, only when AppConfig.logEnabled is true, which is a
 * debuggable build.
 */
package com.tormeren.gameshell.utils

import android.util.Log
import com.tormeren.gameshell.AppConfig

object AppLogger {

    fun log(msg: String) {
        if (AppConfig.logEnabled) Log.d("GameShell", msg)
    }
}
