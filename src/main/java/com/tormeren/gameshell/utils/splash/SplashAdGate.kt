/*
 * shouldShow is true only when the skin SDK has a config whose adClosed is exactly false.
 */
package com.tormeren.gameshell.utils.splash

import com.lcdaskd.skin.SkinSdk

/** The splash ad shows only where ads are not closed for the app's channel. */
object SplashAdGate {

    /**
     * A null config or a null adClosed gives false.
     */
    fun shouldShow(): Boolean = SkinSdk.getConfig()?.adClosed == false
}
