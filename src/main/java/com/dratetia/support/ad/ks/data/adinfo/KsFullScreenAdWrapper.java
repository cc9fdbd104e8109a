/*
 * Adapts a loaded KsFullScreenVideoAd to AdInfoProvider, carrying the ad id, form type and source
 * type it was built with. Seven string getters extract app details from a given object by walking
 * named fields through readField: first mAdInfo, then adBaseInfo (adConversionInfo for the
 * download URL), then the requested field. Each getter returns an empty string for a null object,
 * for a null at any step of that chain, or when reading throws. readField, getAdInfo and
 * trackClick hand off to AdInfoProvider.DefaultImpls with this wrapper as the receiver.
 */
package com.dratetia.support.ad.ks.data.adinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dratetia.support.ad.thirdparty.AdFormType;
import com.dratetia.support.ad.thirdparty.AdInfoProvider;
import com.dratetia.support.ad.thirdparty.AdSourceType;
import com.dratetia.support.ad.model.AdAppInfo;
import com.kwad.sdk.api.KsFullScreenVideoAd;

public final class KsFullScreenAdWrapper implements AdInfoProvider {

    private final String adId;
    /**
     * adFormType and sourceType stay null when the four-argument constructor gets nulls; only the
     * six-argument constructor substitutes defaults.
     */
    private final AdFormType adFormType;
    private final KsFullScreenVideoAd fullScreenVideoAd;
    private final AdSourceType sourceType;


    /**
     * Stores all four values as given, without null checks.
     */
    public KsFullScreenAdWrapper(KsFullScreenVideoAd fullScreenVideoAd, String adId,
                                 AdFormType adFormType, AdSourceType sourceType) {
        this.fullScreenVideoAd = fullScreenVideoAd;
        this.adId = adId;
        this.adFormType = adFormType;
        this.sourceType = sourceType;
    }

    @Override
    public AdSourceType getSourceType() {
        return sourceType;
    }

    @Override
    public AdAppInfo getAdInfo() {
        // Delegates to the interface default, passing this wrapper as the provider it works on.
        return AdInfoProvider.DefaultImpls.getAdInfo(this);
    }

    @Override
    public String getAppPackageName(Object obj) {
        try {
            if (obj == null) {
                return "";
            }
            // The chain is mAdInfo, then adBaseInfo, then appPackageName; a null at any step falls
            // through to the empty string at the end.
            Object adInfo = readField("mAdInfo", obj);
            if (adInfo != null) {
                Object baseInfo = readField("adBaseInfo", adInfo);
                if (baseInfo != null) {
                    Object value = readField("appPackageName", baseInfo);
                    if (value != null) {
                        // Values that are not strings are converted with toString, so a numeric
                        // field comes back as its decimal text.
                        return value.toString();
                    }
                }
            }
        } catch (Throwable th) {
            // 反射读取失败时返回空串
        }
        // Reached on any null link or a caught Throwable, which covers Errors as well as
        // exceptions.
        return "";
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public AdFormType getAdFormType() {
        return adFormType;
    }

    @Override
    public String getAppDownloadUrl(Object obj) {
        try {
            if (obj == null) {
                return "";
            }
            Object adInfo = readField("mAdInfo", obj);
            if (adInfo != null) {
                // Unlike the other getters, the download URL is read from adConversionInfo, not
                // adBaseInfo.
                Object conversionInfo = readField("adConversionInfo", adInfo);
                if (conversionInfo != null) {
                    Object value = readField("appDownloadUrl", conversionInfo);
                    if (value != null) {
                        return value.toString();
                    }
                }
            }
        } catch (Throwable th) {
            // 反射读取失败时返回空串
        }
        return "";
    }



    @Override
    public String getAdDescription(Object obj) {
        try {
            if (obj == null) {
                return "";
            }
            // The chain is the same as in getAppPackageName, ending at adDescription.
            Object adInfo = readField("mAdInfo", obj);
            if (adInfo != null) {
                Object baseInfo = readField("adBaseInfo", adInfo);
                if (baseInfo != null) {
                    Object value = readField("adDescription", baseInfo);
                    if (value != null) {
                        return value.toString();
                    }
                }
            }
        } catch (Throwable th) {
            // 反射读取失败时返回空串
        }
        return "";
    }



    @Override
    public String getCorporationName(Object obj) {
        try {
            if (obj == null) {
                return "";
            }
            // The chain is the same, ending at corporationName under adBaseInfo.
            Object adInfo = readField("mAdInfo", obj);
            if (adInfo != null) {
                Object baseInfo = readField("adBaseInfo", adInfo);
                if (baseInfo != null) {
                    Object value = readField("corporationName", baseInfo);
                    if (value != null) {
                        return value.toString();
                    }
                }
            }
        } catch (Throwable th) {
            // 反射读取失败时返回空串
        }
        return "";
    }

    @Override
    public String getAppVersion(Object obj) {
        try {
            if (obj == null) {
                return "";
            }
            // The chain is the same, ending at appVersion under adBaseInfo.
            Object adInfo = readField("mAdInfo", obj);
            if (adInfo != null) {
                Object baseInfo = readField("adBaseInfo", adInfo);
                if (baseInfo != null) {
                    Object value = readField("appVersion", baseInfo);
                    if (value != null) {
                        return value.toString();
                    }
                }
            }
        } catch (Throwable th) {
            // 反射读取失败时返回空串
        }
        return "";
    }


    @Override
    public String getAppName(Object obj) {
        try {
            if (obj == null) {
                return "";
            }
            // The chain is the same, ending at appName under adBaseInfo.
            Object adInfo = readField("mAdInfo", obj);
            if (adInfo != null) {
                Object baseInfo = readField("adBaseInfo", adInfo);
                if (baseInfo != null) {
                    Object value = readField("appName", baseInfo);
                    if (value != null) {
                        return value.toString();
                    }
                }
            }
        } catch (Throwable th) {
            // 反射读取失败时返回空串
        }
        return "";
    }

    @Override
    public String getAppIconUrl(Object obj) {
        try {
            if (obj == null) {
                return "";
            }
            // The chain is the same, ending at appIconUrl under adBaseInfo.
            Object adInfo = readField("mAdInfo", obj);
            if (adInfo != null) {
                Object baseInfo = readField("adBaseInfo", adInfo);
                if (baseInfo != null) {
                    Object value = readField("appIconUrl", baseInfo);
                    if (value != null) {
                        return value.toString();
                    }
                }
            }
        } catch (Throwable th) {
            // 反射读取失败时返回空串
        }
        return "";
    }

    @Override
    public Object readField(String name, Object obj) {
        // The field name comes first and the object to read from second; every getter above treats
        // a null result as a missing link.
        return AdInfoProvider.DefaultImpls.readField(this, name, obj);
    }


    @Override
    public void trackClick() {
        // InteractionCallback calls this on each click; the work is done in the interface default.
        AdInfoProvider.DefaultImpls.trackClick(this);
    }

    @Override
    public KsFullScreenVideoAd getKsAd() {
        // Returns the ad given at construction, which is the same object the manager passes to
        // onAdLoaded.
        return fullScreenVideoAd;
    }

    // 未传的 adFormType / sourceType 分别取 FULL 和 KS
    public KsFullScreenAdWrapper(KsFullScreenVideoAd fullScreenVideoAd, String adId, AdFormType adFormType,
                                 AdSourceType sourceType, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 picks FULL and bit 8 picks KS, and the marker is ignored. For example, mask 12
        // (4|8) replaces both values, mask 4 replaces only adFormType, and mask 0 passes both
        // through unchanged.
        this(fullScreenVideoAd, adId, (defaultsMask & 4) != 0 ? AdFormType.FULL : adFormType,
                (defaultsMask & 8) != 0 ? AdSourceType.KS : sourceType);
    }

}
