/*
 * Called once per MDSDKVideoWrapper.load, with the same ad that was passed in on success.
 */
package com.dratetia.support.ad.mediation.listener

import com.dratetia.support.ad.mediation.data.MDAdData

/** A mediation reward video's load: the ad when it loaded, else null. */
interface MediationAdCallback {
    fun onResult(md: MDAdData?)
}
