package com.dratetia.support.ad.model

/** The app an SDK ad advertises, as read from the SDK's objects (empty strings where unknown). */
data class AdInfo2(
    val adId: String,
    val source: String,
    val form: String,
    val packageName: String,
    val downloadUrl: String,
    val appName: String,
    val appVersion: String,
    val iconUrl: String,
    val corporationName: String,
    val description: String
)
