package com.dratetia.support.ad.pangolin.listener

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** The reward videos that loaded, by ad id (none: an empty map). */
interface PangolinRewardLoadCallback {
    fun onResult(map: Map<String, TTRewardVideoAd>)
}
