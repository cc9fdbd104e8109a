package com.dratetia.support.ad.model

/** The SDK part of an ad info: which SDK (sdkId: 1 GDT, 2 Baidu, 3 Kuaishou, 4 Pangle, 5 mediation) and what it needs. */
class SdkResponse(
    val sdkId: Int? = null,
    val ext: String? = null,
    val sdkExt: String? = null,
    val sdkScreenShot: String? = null,
    val supplierAdvert: SupplierAdvert? = null
)
