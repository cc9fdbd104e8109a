/*
 * getSndId reads the device id on every call and caches it. getCachedSndId returns null until that
 * first read.
 */
package com.tormeren.gameshell.utils

/** The sndid of the reports: the device id, kept once read. */
object SndIdProvider {

    private var cached: String? = null

    fun getSndId(): String = DeviceIdProvider.getDeviceId().also { cached = it }

    fun getCachedSndId(): String? = cached
}
