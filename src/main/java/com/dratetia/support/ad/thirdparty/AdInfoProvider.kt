package com.dratetia.support.ad.thirdparty

import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.model.AdAppInfo

/**
 * An SDK ad and what it tells of the app it advertises. The SDKs keep that in private fields,
 * which the implementers read with [readField] from the SDK ad ([getKsAd]).
 */
interface AdInfoProvider {

    fun getSourceType(): AdSourceType

    fun getAdId(): String

    fun getAdFormType(): AdFormType

    fun getKsAd(): Any?

    fun getAppPackageName(adInfo: Any?): String

    fun getAppDownloadUrl(adInfo: Any?): String

    fun getCorporationName(adInfo: Any?): String

    fun getAppVersion(adInfo: Any?): String

    fun getAdDescription(adInfo: Any?): String

    fun getAppName(adInfo: Any?): String

    fun getAppIconUrl(adInfo: Any?): String

    /** The field of that name of the object (declared by its class or a superclass), or null. */
    fun readField(name: String, target: Any?): Any? {
        var type: Class<*>? = target?.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }

    fun getAdInfo(): AdAppInfo {
        val ad = getKsAd()
        return AdAppInfo(
            getAdId(), getSourceType(), getAdFormType(), getAppName(ad), getAppPackageName(ad), getAppVersion(ad),
            getAppIconUrl(ad), getCorporationName(ad), getAdDescription(ad), getAppDownloadUrl(ad)
        )
    }

    /** Reports a click on the ad, with the app it advertises. */
    fun trackClick() {
        val ad = getKsAd()
        AdEventLogger.logEvent(
            AdManager.config.context, "ads_sdk_event",
            getSourceType().name + "_" + getAdFormType().name + "_点击_" + getAdId() + "_" + getAppPackageName(ad)
        )
    }
}
