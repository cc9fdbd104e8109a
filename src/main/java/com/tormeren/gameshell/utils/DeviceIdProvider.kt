/*
 * Gives the ids used in reports. Both come from the device's UUID, so they are always equal.
 */
package com.tormeren.gameshell.utils

import com.dratetia.support.clutils.utils.DeviceUuidFactory
import com.tormeren.gameshell.CustomApplication

/** The device ids of the reports: both are the device's UUID. */
object DeviceIdProvider {

    /**
     * Read anew at each call through DeviceUuidFactory, with the application as context.
     */
    fun getDeviceId(): String = DeviceUuidFactory.getIns(CustomApplication.app).deviceUuid.toString()

    fun getSmsId(): String = getDeviceId()
}
