/*
 * Keeps a network's raw SDK key and category string, and maps the category on each read.
 */
package com.dratetia.support.ad.data

/**
 * An SDK network of the ad server, by ad key (the server sends them with a zone answer): its SDK key
 * and the kind of placement ("splash", "offline_web"; others are none).
 */
class AdNetworkInfo(private val sdkKey: String?, private val category: String?) {

    fun getSdkKey(): String? = sdkKey

    /**
     * The match is exact and case-sensitive, so null or any other string, for example "Splash",
     * gives null.
     */
    fun getCategory(): AdCategory? = when (category) {
        "splash" -> AdCategory.Splash
        "offline_web" -> AdCategory.OfflineWeb
        else -> null
    }
}
