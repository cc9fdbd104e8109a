/*
 * Collects request parameters in a key-sorted map that starts with the package name under bundle.
 * build turns the map into JSON, and buildSign first adds a sign computed over the sorted
 * key=value text.
 */
package com.tormeren.gameshell.utils

import android.content.Context
import com.google.gson.Gson

/** The data_n field of the app API: the request's parameters as JSON, with the app's package and a timestamp. */
class ParamsBuilder(context: Context) {

    /**
     * Sorted by key, so build and the sign text see the same order, e.g. bundle, sign, timestamp.
     */
    private val params = sortedMapOf<String, Any?>("bundle" to context.packageName)

    fun setTimestamp(timestamp: Long) {
        params["timestamp"] = timestamp
    }

    fun put(key: String, value: String?) {
        params[key] = value
    }

    fun putLong(key: String, value: Long) {
        params[key] = value
    }

    fun build(): String = Gson().toJson(params)

    /** The parameters with "sign": the MD5 of their key=value pairs in key order. */
    fun buildSign(): String {
        // Null values become empty: bundle=a, k=null and timestamp=5 give bundle=a&k=&timestamp=5.
        val text = params.entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        // sign stays in the map, so later calls to build or buildSign include it.
        params["sign"] = EncodeUtils.encode(text)
        return build()
    }
}
