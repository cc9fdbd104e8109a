/*
 * Callback set for one interstitial's lifecycle, called by whichever code loads and shows it.
 */
package com.dratetia.support.ad.business.listener

/** Hears an interstitial: loaded, rendered (ready to show), shown, clicked, closed, or no ad. */
interface AdListener {
    fun onError()

    fun onLoaded()

    fun onRenderSuccess()

    fun onShow()

    fun onClick()

    fun onClose()
}
