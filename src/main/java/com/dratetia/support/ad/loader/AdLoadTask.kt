/*
 * Requests ads for a set of ids on the calling thread and turns the response into AdData, with
 * exactly one callback to a listener. run applies any preload and cookie data from the response,
 * stores one ad per id in AdCache, and collects the ids whose conversion failed. Any exception is
 * logged and handled as an empty result. The outcome is posted to AdUtils.handler, and
 * completeAction always ends the run.
 */
package com.dratetia.support.ad.loader

import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.data.AdCache
import com.dratetia.support.ad.data.AdConverter
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.data.AdGroupData
import com.dratetia.support.ad.data.AdGroupRef
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.load.AdLoadListener
import com.dratetia.support.ad.model.AdInfo
import com.dratetia.support.ad.model.AdResponse
import com.dratetia.support.ad.net.AdHttp
import com.dratetia.support.ad.preload.AdRegistry
import com.dratetia.support.ad.utils.AdCookieStore
import com.dratetia.support.ad.utils.AdLog
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.utils.AdUtils

class AdLoadTask(
    private val ids: Array<String>,
    private val cacheEnabled: Boolean,
    private val reloadEnabled: Boolean,
    var listener: AdLoadListener?,
    private val completeAction: (AdLoadTask) -> Unit
) : Runnable {

    /**
     * Each task has its own converter, used only inside run.
     */
    private val adConverter = AdConverter()

    fun clearListener() {
        listener = null
    }

    override fun run() {
        val list = ArrayList<AdData>()
        val requestFailed = ArrayList<String>()
        var response: AdResponse? = null
        try {
            // ids[0] is read inside the try, so an empty ids array throws, is caught, and ends in
            // onNoAd.
            AdLog.debug("startLoadAd: " + ids[0])
            val adCacheKey = AdRegistry.buildKey(*ids)
            AdEventLogger.logEvent(AdManager.config.context, "ads_dratetia_event", "请求示例服务端_" + ids[0])
            val startTime = System.currentTimeMillis()
            // A blocking call; a null body skips processing and is logged as a bad structure.
            response = AdHttp.loadAds(AdUtils.buildParams(ids), adCacheKey, cacheEnabled, reloadEnabled).execute().body()

            // A missing or non-zero code is only logged; if data is present it is still processed
            // below.
            if (response != null && (response.code == null || response.code != 0)) {
                AdEventLogger.logEvent(AdManager.config.context, "ads_dratetia_event", "返回错误code:" + response.code + "_" + ids[0])
            }
            val data: Map<String, AdInfo?>? = response?.data
            // An empty data map is handled like a missing one: nothing is converted and the result
            // is onNoAd.
            if (response != null && data != null && data.isNotEmpty()) {
                AdEventLogger.logEvent(
                    AdManager.config.context, "ads_dratetia_event",
                    "返回成功_" + ids[0] + "_" + AdStateStore.format(AdEventLogger.toDate(startTime))
                )

                val oob = response.oob
                oob?.preload?.let { AdRegistry.preload(it) }
                // The preload and cookie data are applied only when the response also carries
                // data.
                oob?.cookie?.let { AdCookieStore.save(it) }

                // Entries with a null AdInfo are skipped and count neither as success nor as
                // failure.
                data.forEach { (id, adInfo) ->
                    if (adInfo == null) return@forEach
                    val conversion = adConverter.convert(id, adInfo)
                    if (conversion == null) {
                        requestFailed.add(id)
                    } else {
                        val single = conversion.single
                        // A single ad that is an AdGroupRef is not stored; the group branch is
                        // tried instead. A null or empty group leaves that id unreported.
                        if (single != null && single !is AdGroupRef) {
                            AdCache[id] = single
                            list.add(single)
                        } else {
                            val group = conversion.group
                            if (group != null && group.isNotEmpty()) {
                                // The cache keeps only the group's first ad, and that ad's id also
                                // becomes the group id.
                                AdCache[id] = group[0]
                                list.add(AdGroupData(group).apply {
                                    setGroupId(group[0].id)
                                })
                            }
                        }
                    }
                }
            } else {
                AdEventLogger.logEvent(AdManager.config.context, "ads_dratetia_event", "返回数据结构不对_" + ids[0])
            }
        } catch (e: Exception) {
            // Whatever was collected before the exception is still reported below.
            AdLog.error("", e)
        }
        // Exactly one callback fires, on the handler thread. Success wins over failed ids, and
        // onNoAd covers the case with nothing to report. The listener is read when the post
        // runs, so calling clearListener before then suppresses it. Nulling it afterwards keeps it
        // to a single call.
        if (list.isNotEmpty()) {
            AdUtils.handler.post {
                listener?.onAdLoaded(list)
                listener = null
            }
        } else if (requestFailed.isNotEmpty()) {
            AdUtils.handler.post {
                listener?.onLoadFailed(requestFailed.toTypedArray(), null, null)
                listener = null
            }
        } else {
            AdUtils.handler.post {
                listener?.onNoAd()
                listener = null
            }
        }
        // Called on the worker thread right after posting, so the callback may still be pending at
        // this point.
        completeAction(this)
    }
}
