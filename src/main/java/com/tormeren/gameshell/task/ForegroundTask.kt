/*
 * Runs each time the app comes to the foreground. It only writes one debug log line.
 */
package com.tormeren.gameshell.task

import com.tormeren.gameshell.utils.AppLogger

/** Work done each time the app comes to the foreground. */
object ForegroundTask {

    fun execute() {
        AppLogger.log("foreground task")
    }
}
