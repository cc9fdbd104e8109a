package com.dratetia.support.ad.preload

import com.dratetia.support.ad.data.AdNetworkInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK networks the ad server named (by ad key), kept from its answers for the SDK factories,
 * and the cache key of a zone request.
 */
object AdRegistry {

    private val networks = ConcurrentHashMap<String, AdNetworkInfo>()

    fun buildKey(vararg ids: String): String = ids.sorted().joinToString(",")

    fun preload(preload: Map<String, AdNetworkInfo>) {
        networks.putAll(preload)
    }

    fun getNetworkInfo(key: String?): AdNetworkInfo? = key?.let { networks[it] }
}
