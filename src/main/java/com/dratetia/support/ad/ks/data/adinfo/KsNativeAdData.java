/*
 * Wraps a Kuaishou native ad with its id, form type and source type, and answers the
 * AdInfoProvider questions about it. The plain getters return the constructor's values unchanged.
 * Each app-detail getter walks a fixed chain from the object passed in: first its "mAdInfo" value,
 * then "adBaseInfo" (or "adConversionInfo" for the download URL), then the named entry, with each
 * step going through readField. getAdInfo, readField and trackClick are forwarded to the
 * interface's DefaultImpls helpers, which receive this wrapper.
 */
package com.dratetia.support.ad.ks.data.adinfo;

import com.dratetia.support.ad.model.AdAppInfo;
import com.dratetia.support.ad.thirdparty.AdFormType;
import com.dratetia.support.ad.thirdparty.AdInfoProvider;
import com.dratetia.support.ad.thirdparty.AdSourceType;
import com.kwad.sdk.api.KsNativeAd;


public final class KsNativeAdData implements AdInfoProvider {
    /**
     * The wrapped SDK ad, which getKsAd returns as is; the constructors store it without any null
     * check.
     */
    private final KsNativeAd ad;
    private final String adId;
    private final AdFormType adFormType;
    private final AdSourceType sourceType;

    /**
     * Stores all four values without validation; callers that only have the ad and its id use the
     * two-argument form below.
     */
    public KsNativeAdData(KsNativeAd ad, String adId, AdFormType adFormType, AdSourceType sourceType) {
        this.ad = ad;
        this.adId = adId;
        this.adFormType = adFormType;
        this.sourceType = sourceType;
    }

    /**
     * The default form and source: INFO and KS.
     */
    public KsNativeAdData(KsNativeAd ad, String adId) {
        this(ad, adId, AdFormType.INFO, AdSourceType.KS);
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public AdSourceType getSourceType() {
        return this.sourceType;
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public KsNativeAd getKsAd() {
        return this.ad;
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getAdId() {
        return this.adId;
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public AdFormType getAdFormType() {
        return this.adFormType;
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public AdAppInfo getAdInfo() {
        // Building the AdAppInfo is left to the interface's default helper, which is given this
        // wrapper as its receiver.
        return AdInfoProvider.DefaultImpls.getAdInfo(this);
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getAppPackageName(Object ksAdInfo) {
        // The result is never null: a null argument, a null value at any of the three steps, or
        // any Throwable raised while reading gives "", and otherwise the final value's toString()
        // is returned. For example, an object whose "mAdInfo" resolves to null returns "" without
        // "adBaseInfo" ever being read.
        try {
            if (ksAdInfo == null) {
                return "";
            }
            Object adInfo = readField("mAdInfo", ksAdInfo);
            // The ternary stops the chain early, so readField is never called with a null target.
            Object adBaseInfo = adInfo != null ? readField("adBaseInfo", adInfo) : null;
            if (adBaseInfo != null) {
                Object value = readField("appPackageName", adBaseInfo);
                return value != null ? value.toString() : "";
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getAppDownloadUrl(Object ksAdInfo) {
        try {
            if (ksAdInfo == null) {
                return "";
            }
            Object adInfo = readField("mAdInfo", ksAdInfo);
            // The download URL is read from "adConversionInfo", unlike every other detail here,
            // which comes from "adBaseInfo".
            Object adConversionInfo = adInfo != null ? readField("adConversionInfo", adInfo) : null;
            if (adConversionInfo != null) {
                Object value = readField("appDownloadUrl", adConversionInfo);
                return value != null ? value.toString() : "";
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getCorporationName(Object ksAdInfo) {
        try {
            if (ksAdInfo == null) {
                return "";
            }
            // Corporation name, version, description, app name and icon URL all follow the same
            // adBaseInfo path as the package name; only the final key differs.
            Object adInfo = readField("mAdInfo", ksAdInfo);
            Object adBaseInfo = adInfo != null ? readField("adBaseInfo", adInfo) : null;
            if (adBaseInfo != null) {
                Object value = readField("corporationName", adBaseInfo);
                return value != null ? value.toString() : "";
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getAppVersion(Object ksAdInfo) {
        try {
            if (ksAdInfo == null) {
                return "";
            }
            Object adInfo = readField("mAdInfo", ksAdInfo);
            Object adBaseInfo = adInfo != null ? readField("adBaseInfo", adInfo) : null;
            if (adBaseInfo != null) {
                Object value = readField("appVersion", adBaseInfo);
                return value != null ? value.toString() : "";
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getAdDescription(Object ksAdInfo) {
        try {
            if (ksAdInfo == null) {
                return "";
            }
            Object adInfo = readField("mAdInfo", ksAdInfo);
            Object adBaseInfo = adInfo != null ? readField("adBaseInfo", adInfo) : null;
            if (adBaseInfo != null) {
                Object value = readField("adDescription", adBaseInfo);
                return value != null ? value.toString() : "";
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getAppName(Object ksAdInfo) {
        try {
            if (ksAdInfo == null) {
                return "";
            }
            Object adInfo = readField("mAdInfo", ksAdInfo);
            Object adBaseInfo = adInfo != null ? readField("adBaseInfo", adInfo) : null;
            if (adBaseInfo != null) {
                Object value = readField("appName", adBaseInfo);
                return value != null ? value.toString() : "";
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public String getAppIconUrl(Object ksAdInfo) {
        try {
            if (ksAdInfo == null) {
                return "";
            }
            Object adInfo = readField("mAdInfo", ksAdInfo);
            Object adBaseInfo = adInfo != null ? readField("adBaseInfo", adInfo) : null;
            if (adBaseInfo != null) {
                Object value = readField("appIconUrl", adBaseInfo);
                return value != null ? value.toString() : "";
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public Object readField(String name, Object target) {
        // Every app-detail getter above routes each lookup through here, so changing this lookup
        // changes all seven of them at once.
        return AdInfoProvider.DefaultImpls.readField(this, name, target);
    }





    @Override // com.dratetia.support.ad.thirdparty.AdInfoProvider
    public void trackClick() {
        // Click reporting is likewise left to the interface's default helper; this class adds
        // nothing to it.
        AdInfoProvider.DefaultImpls.trackClick(this);
    }
}
