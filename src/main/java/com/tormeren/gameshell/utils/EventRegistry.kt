/*
 * Writes one debug line when register is called.
 */
package com.tormeren.gameshell.utils

object EventRegistry {

    fun register() {
        AppLogger.log("event registry")
    }
}
