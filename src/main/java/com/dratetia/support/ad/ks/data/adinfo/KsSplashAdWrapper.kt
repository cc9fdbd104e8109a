/*
 * Pulls facts about an advertised app out of an ad object that the caller passes in: its name,
 * package, version, icon, publisher, description and download link. It also exposes fixed identity
 * values for a splash ad. Each lookup walks the same chain by field name: the object's
 * mAdTemplate, then its adInfoList, then the list's first entry, then either adBaseInfo or
 * adConversionInfo, and finally the wanted value. Every failure along that chain ends in an empty
 * string instead of an exception. The getters share no state, and the constructor values are only
 * ever returned as given.
 */
package com.dratetia.support.ad.ks.data.adinfo

import com.dratetia.support.ad.thirdparty.AdFormType
import com.dratetia.support.ad.thirdparty.AdInfoProvider
import com.dratetia.support.ad.thirdparty.AdSourceType
import com.kwad.sdk.api.KsSplashScreenAd

/**
 * The lookup methods work only on their adInfo argument, not on these constructor values. The
 * constructor values are returned unchanged by the four getters at the end.
 */
class KsSplashAdWrapper(
    private val splashAd: KsSplashScreenAd?,
    private val adId: String,
    private val adFormType: AdFormType = AdFormType.SPLASH,
    private val sourceType: AdSourceType = AdSourceType.KS
) : AdInfoProvider {

    /**
     * Unlike the other lookups, this one takes the link from adConversionInfo rather than
     * adBaseInfo on the first list entry. A null argument gives an empty string at once.
     */
    override fun getAppDownloadUrl(adInfo: Any?): String {
        return try {
            if (adInfo == null) {
                return ""
            }

            // A field name that doesn't match yields "" rather than surfacing an error, whether
            // readField returns null or throws.
            val mAdTemplate = readField("mAdTemplate", adInfo)
            if (mAdTemplate != null) {
                // 使用 readField 方法获取字段值
                val adInfoList = readField("adInfoList", mAdTemplate)

                // If adInfoList is missing or is not a List, this check fails and the method falls
                // through to the empty string below.
                if (adInfoList is List<*>) {
                    // Only the first entry is read, so with two entries the second is ignored. An
                    // empty list makes this index throw, and the catch turns that into "".
                    val firstAdInfo = adInfoList[0]
                    val adConversionInfo = readField("adConversionInfo", firstAdInfo)
                    if (adConversionInfo != null) {
                        // 使用 readField 方法获取字段值
                        val appDownloadUrl = readField("appDownloadUrl", adConversionInfo)
                        // A non-String value is turned into text with toString, so the caller
                        // always gets a String and never null.
                        return appDownloadUrl?.toString() ?: ""
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 获取应用包名
     */
    override fun getAppPackageName(adInfo: Any?): String {
        // Follows the same chain as the download link, except that the last hop goes through
        // adBaseInfo.
        return try {
            if (adInfo == null) {
                return ""
            }

            val mAdTemplate = readField("mAdTemplate", adInfo)
            if (mAdTemplate != null) {
                // 使用 readField 方法获取字段值
                val adInfoList = readField("adInfoList", mAdTemplate)

                if (adInfoList is List<*>) {
                    val firstAdInfo = adInfoList[0]
                    val adBaseInfo = readField("adBaseInfo", firstAdInfo)
                    // If adBaseInfo is null the branch is skipped and the method returns "" after
                    // the block, the same as when any earlier hop is null.
                    if (adBaseInfo != null) {
                        // 使用 readField 方法获取字段值
                        return readField("appPackageName", adBaseInfo)?.toString() ?: ""
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 获取应用版本
     */
    override fun getAppVersion(adInfo: Any?): String {
        return try {
            if (adInfo == null) {
                return ""
            }

            val mAdTemplate = readField("mAdTemplate", adInfo)
            if (mAdTemplate != null) {
                // 使用 readField 方法获取字段值
                val adInfoList = readField("adInfoList", mAdTemplate)

                if (adInfoList is List<*>) {
                    val firstAdInfo = adInfoList[0]
                    val adBaseInfo = readField("adBaseInfo", firstAdInfo)
                    if (adBaseInfo != null) {
                        // 使用 readField 方法获取字段值
                        return readField("appVersion", adBaseInfo)?.toString() ?: ""
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 获取应用图标
     */
    override fun getAppIconUrl(adInfo: Any?): String {
        return try {
            if (adInfo == null) {
                return ""
            }

            val mAdTemplate = readField("mAdTemplate", adInfo)
            if (mAdTemplate != null) {
                // 使用 readField 方法获取字段值
                val adInfoList = readField("adInfoList", mAdTemplate)

                if (adInfoList is List<*>) {
                    val firstAdInfo = adInfoList[0]
                    val adBaseInfo = readField("adBaseInfo", firstAdInfo)
                    if (adBaseInfo != null) {
                        // 使用 readField 方法获取字段值
                        return readField("appIconUrl", adBaseInfo)?.toString() ?: ""
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 获取应用名称
     */
    override fun getAppName(adInfo: Any?): String {
        // The six adBaseInfo getters differ only in the final field name, so a change to the chain
        // has to be repeated in each of them.
        return try {
            if (adInfo == null) {
                return ""
            }

            val mAdTemplate = readField("mAdTemplate", adInfo)
            if (mAdTemplate != null) {
                val adInfoList = readField("adInfoList", mAdTemplate)
                if (adInfoList is List<*>) {
                    val firstAdInfo = adInfoList[0]
                    val adBaseInfo = readField("adBaseInfo", firstAdInfo)
                    if (adBaseInfo != null) {
                        return readField("appName", adBaseInfo)?.toString() ?: ""
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 获取公司名称
     */
    override fun getCorporationName(adInfo: Any?): String {
        // Catching Throwable rather than Exception means that even an Error thrown anywhere in the
        // chain becomes an empty string.
        return try {
            if (adInfo == null) {
                return ""
            }

            val mAdTemplate = readField("mAdTemplate", adInfo)
            if (mAdTemplate != null) {
                val adInfoList = readField("adInfoList", mAdTemplate)
                if (adInfoList is List<*>) {
                    val firstAdInfo = adInfoList[0]
                    val adBaseInfo = readField("adBaseInfo", firstAdInfo)
                    if (adBaseInfo != null) {
                        return readField("corporationName", adBaseInfo)?.toString() ?: ""
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 获取广告描述
     */
    override fun getAdDescription(adInfo: Any?): String {
        return try {
            if (adInfo == null) {
                return ""
            }

            val mAdTemplate = readField("mAdTemplate", adInfo)
            if (mAdTemplate != null) {
                val adInfoList = readField("adInfoList", mAdTemplate)
                if (adInfoList is List<*>) {
                    val firstAdInfo = adInfoList[0]
                    val adBaseInfo = readField("adBaseInfo", firstAdInfo)
                    if (adBaseInfo != null) {
                        return readField("adDescription", adBaseInfo)?.toString() ?: ""
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }


    /**
     * When the constructor is not given a form type or source type, they default to SPLASH and KS.
     */
    override fun getSourceType(): AdSourceType {
        return sourceType
    }

    override fun getAdId(): String {
        return adId
    }

    override fun getAdFormType(): AdFormType {
        return adFormType
    }

    /**
     * Returns the ad exactly as it was passed at construction, which may be null.
     */
    override fun getKsAd(): KsSplashScreenAd? {
        return splashAd
    }
}
