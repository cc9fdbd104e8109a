package com.dratetia.support.ad.model

import com.dratetia.support.ad.data.AdNetworkInfo

/**
 * The ad server's answer for zones: {"code":0,"data":{"zoneId":{ad info}|null,...},"oob":{...}}.
 * oob carries the SDK networks by ad key (preload) and a cookie to send back.
 */
class AdResponse(
    val code: Int? = null,
    val data: Map<String, AdInfo?>? = null,
    val oob: Oob? = null
) {
    class Oob(val preload: Map<String, AdNetworkInfo>? = null, val cookie: String? = null)
}
