package com.dratetia.support.ad.pangolin.listener

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** The express ads that loaded, by code id (none: an empty map). */
interface PangolinLoadCallback {
    fun onAdsLoaded(expressAds: Map<String, TTNativeExpressAd>)
}
