/*
 * Sends a blocking request to a URL and closes the response without reading it. The URL is first
 * passed through AdUrlResolver when it needs resolving. The User-Agent is the one given, or the
 * device default. Any failure is swallowed; only errors whose message contains "unexpected url"
 * are logged as an event.
 */
package com.dratetia.support.ad.net

import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.utils.AdUrlResolver
import com.dratetia.support.clutils.utils.DeviceUtils
import com.dratetia.support.clutils.utils.IoUtils
import okhttp3.Request

class UrlPingTask(private val url: String, private val userAgent: String? = null) : Runnable {

    override fun run() {
        // A blank URL returns before any resolving, header setup or logging.
        if (url.isBlank()) return

        try {
            if (url.isNotBlank()) {
                val resolvedUrl = if (AdUrlResolver.needsResolve(url)) AdUrlResolver.resolve(url) else url

                val builder = Request.Builder()
                    .url(resolvedUrl)

                // An empty string counts as not given, so the device user agent is used instead.
                val ua = if (!userAgent.isNullOrEmpty()) userAgent
                else DeviceUtils.getUserAgent(AdManager.config.context)

                val request = builder
                    .addHeader("User-Agent", ua)
                    .addHeader("connection", "close")
                    .build()
                // Closing the response releases its connection even though the body is never read.
                IoUtils.closeQuietly(AdHttp.client.newCall(request).execute())
            }
        } catch (e: Exception) {
            val msg = e.message
            if (msg != null && msg.contains("unexpected url")) {
                val map = HashMap<String, Double>()
                // The event key is the original, unresolved URL cut to 20 characters; a
                // 50-character URL gives its first 20, and a 12-character URL is kept whole.
                map[url.substring(0, url.length.coerceAtMost(20))] = 1.0
                AdEventLogger.logEvent(
                    AdManager.config.context,
                    "clmsg_report_error_url", map.toString()
                )
            }
        }
    }
}
