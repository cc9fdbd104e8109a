package com.dratetia.support.ad.report

import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.event.AdEventLogger

/** Reports which ad of a waterfall group loaded. */
object ReportUtils {

    fun reportLoaded(ad: AdData, group: List<AdData>) {
        AdEventLogger.logEvent(
            AdManager.config.context, "ads_sdk_event",
            "瀑布流加载成功_" + ad.id + "_" + (group.indexOf(ad) + 1) + "/" + group.size
        )
    }
}
