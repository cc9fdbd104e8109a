/*
 * Builds deep-link options from the stored config and applies them each time the app returns to
 * the foreground.
 */
package com.dratetia.support.ad.business.utils

/** What the ad business does when the app comes back to the foreground. */
object AdBusinessHelper {

    /** Applies the saved deep-link config: the deep-link state is reset and a finished download forgotten. */
    fun onAppForeground() {
        val options = DeepLinkManager.DeepLinkOptions()
        // An empty stored value is passed on as null.
        options.deepLinkJson = AdStatusStore.getDeepLinkModel(null).ifEmpty { null }
        options.isResetOnStart = true
        options.isCheckDownloadStatus = true
        DeepLinkManager.INSTANCE.applyConfig(options)
    }
}
