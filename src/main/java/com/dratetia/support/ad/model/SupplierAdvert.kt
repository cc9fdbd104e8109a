package com.dratetia.support.ad.model

/**
 * The advertiser's part of an ad info: tracking URLs (show, click, download start/end, install),
 * deep links, display details. advertId names an SDK placement as "leadingId;trailingId".
 */
class SupplierAdvert(
    val advertId: String? = null,
    val displayType: String? = null,
    val showUrls: List<String>? = null,
    val clickUrls: List<String>? = null,
    val dwsUrls: List<String>? = null,
    val dweUrls: List<String>? = null,
    val instUrls: List<String>? = null,
    val imgUrls: List<String>? = null,
    val macroOpenTag: String? = null,
    val macroCloseTag: String? = null,
    val adLogo: String? = null,
    val closeWait: Int? = null,
    val skipWait: Int? = null,
    val autoOpen: Int? = null,
    val actionDesc: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val dplinkUrls: List<String>? = null,
    val dplinkTryUrls: List<String>? = null,
    val deepLink: String? = null,
    val extraTitle: String? = null,
    val extraLogo: String? = null,
    val dspId: String? = null,
    val packageName: String? = null
)
