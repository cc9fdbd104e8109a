/*
 * When the start-up setting arrives, applies the shell SDK's config again through SometimeHelper.
 */
package com.tormeren.gameshell.utils

import com.tormeren.gameshell.SometimeHelper

object AppScope {

    /** The start-up setting has come: the shell SDK's settings are applied again. */
    fun onConfigReceived() {
        SometimeHelper.refreshSkinConfig()
    }
}
