/*
 * On entering the foreground, the app only writes a foreground line to AppLogger.
 */
package com.tormeren.gameshell.utils

object StartupCoordinator {

    fun onForeground() {
        AppLogger.log("foreground")
    }
}
