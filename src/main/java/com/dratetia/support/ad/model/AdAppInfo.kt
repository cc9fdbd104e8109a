package com.dratetia.support.ad.model

import com.dratetia.support.ad.thirdparty.AdFormType
import com.dratetia.support.ad.thirdparty.AdSourceType

/** What an SDK ad tells of the app it advertises (empty where the SDK does not say). */
class AdAppInfo(
    val adId: String,
    val sourceType: AdSourceType,
    val formType: AdFormType,
    val appName: String,
    val packageName: String,
    val appVersion: String,
    val iconUrl: String,
    val corporationName: String,
    val description: String,
    val downloadUrl: String
)
