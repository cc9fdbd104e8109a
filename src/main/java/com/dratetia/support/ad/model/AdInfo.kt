package com.dratetia.support.ad.model

/**
 * One ad of a zone as the ad server sends it. An SDK placement carries sdkResponse; a waterfall
 * group carries its ads in ads. Some fields come under two spellings (imgURL/imgUrl, openURL/openUrl).
 */
class AdInfo(
    val key: String? = null,
    val name: String? = null,
    val title: String? = null,
    val text: String? = null,
    val type: String? = null,
    val style: String? = null,
    val imgType: Int? = null,
    val imgURL: String? = null,
    val imgUrl: String? = null,
    val imgWidth: Int? = null,
    val imgHeight: Int? = null,
    val openURL: String? = null,
    val openUrl: String? = null,
    val openURLType: String? = null,
    val videoURL: String? = null,
    val h5AfterVideo: String? = null,
    val jscript2: String? = null,
    val sourceMark: String? = null,
    val userAgent: String? = null,
    val reportShowPercent: String? = null,
    val supplierAdvert: SupplierAdvert? = null,
    val sdkResponse: SdkResponse? = null,
    val ads: List<AdInfo>? = null
)
