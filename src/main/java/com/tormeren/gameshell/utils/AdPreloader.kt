/*
 * Asks InterstitialAdManager to fill its cache for the given activity. A null activity does
 * nothing.
 */
package com.tormeren.gameshell.utils

import android.app.Activity

/** Fills the interstitial cache for the activity that came to the foreground. */
object AdPreloader {

    fun preload(activity: Activity?) {
        activity?.let { InterstitialAdManager.instance.fillCache(it) }
    }
}
