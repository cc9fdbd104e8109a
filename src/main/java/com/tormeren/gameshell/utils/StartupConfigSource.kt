/*
 * Reads the startup_config string from RemoteConfig, either directly or as a cold flow.
 */
package com.tormeren.gameshell.utils

import com.tormeren.gameshell.config.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The start-up setting that the shell SDK reads: the remote value startup_config. */
object StartupConfigSource {

    fun configValue(): String? = RemoteConfig.getString("startup_config")

    /**
     * The flow reads the value anew for each collector and emits it once, possibly null.
     */
    fun configFlow(): Flow<String?> = flow { emit(configValue()) }
}
