/*
 * Mirrors the GDT interstitial SDK listener; onADLoaded carries the SDK object to show later, and
 * onADError passes a nullable code and message.
 */
package com.dratetia.support.ad.gdt.listener

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

/** The GDT interstitial's own callbacks, handed on by [com.dratetia.support.ad.gdt.data.GdtInterstitialManager]. */
interface GdtInterstitialCallback {
    fun onADClicked()
    fun onADClosed()
    fun onADError(code: Int?, msg: String?)
    fun onADExposure()
    fun onADLeftApplication()
    fun onADLoaded(interstitialAD: UnifiedInterstitialAD?)
    fun onADOpened()
    fun onVideoCached()
}
