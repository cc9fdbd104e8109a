package com.dratetia.support.ad.core

import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.model.AdInfo2

/** What kind of ad an [AdInfoProvider] wraps. */
enum class AdFormType { FULL, INFO, SPLASH, REWARD }

/** Which SDK an [AdInfoProvider]'s ad comes from. */
enum class AdSourceType { KS }

/**
 * An SDK ad whose advertised app (package, download URL, name, version, icon, developer,
 * description) is read from the SDK's own objects by field name ([getFieldValue]); [getAdInfo]
 * gathers them from the wrapped ad, [reportAdEvent] logs them when the ad is clicked.
 */
interface AdInfoProvider {
    fun getSourceType(): AdSourceType
    fun getAdId(): String
    fun getAdFormType(): AdFormType

    /** The SDK ad wrapped. */
    fun getSdkAd(): Any?

    fun getAppPackageName(adInfo: Any?): String
    fun getAppDownloadUrl(adInfo: Any?): String
    fun getAdDescription(adInfo: Any?): String
    fun getCorporationName(adInfo: Any?): String
    fun getAppVersion(adInfo: Any?): String
    fun getAppName(adInfo: Any?): String
    fun getAppIconUrl(adInfo: Any?): String

    fun getAdInfo(): AdInfo2 {
        val ad = getSdkAd()
        return AdInfo2(
            getAdId(), getSourceType().name, getAdFormType().name, getAppPackageName(ad), getAppDownloadUrl(ad),
            getAppName(ad), getAppVersion(ad), getAppIconUrl(ad), getCorporationName(ad), getAdDescription(ad)
        )
    }

    /** The value of the field [name] declared by [target]'s class or a superclass; null when there is none. */
    fun getFieldValue(name: String, target: Any?): Any? {
        var type: Class<*>? = target?.javaClass ?: return null
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }

    fun reportAdEvent() {
        AdEventLogger.logEvent(null, "ads_click_app", getAdInfo().toString())
    }
}
