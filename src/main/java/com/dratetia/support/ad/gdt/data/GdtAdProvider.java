/*
 * Turns an ad response from the GDT SDK path into a GDTAdData, after making sure the GDT SDK has
 * been started. loadAd handles only responses whose SDK id is 1. It blocks its worker thread in
 * the companion's waitForSdkInit, which posts initSdk to the main looper and waits on waitLock for
 * up to 10 seconds until a start callback notifies it. Once the volatile sdkInitialized flag is
 * true, the advert id is split into two parts. buildAdData then maps AdInfo, its SupplierAdvert
 * and the SdkResponse into the ad fields, keeping image URLs only when ImageCache already holds
 * their files.
 */
package com.dratetia.support.ad.gdt.data;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

import com.dratetia.support.image.ImageCache;
import com.dratetia.support.image.ImageRequest;
import com.dratetia.support.image.ImageSource;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.preload.AdRegistry;
import com.dratetia.support.ad.data.AdCategory;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.data.AdDataFactory;
import com.dratetia.support.ad.data.AdNetworkInfo;
import com.dratetia.support.ad.data.AdType;
import com.dratetia.support.ad.data.CLAdData;
import com.dratetia.support.ad.data.ImageDisplayType;
import com.dratetia.support.ad.data.OpenType;
import com.dratetia.support.ad.data.ShowType;
import com.dratetia.support.ad.model.AdInfo;
import com.dratetia.support.ad.model.SdkResponse;
import com.dratetia.support.ad.model.SupplierAdvert;
import com.dratetia.support.clutils.utils.DeviceUtils;
import com.qq.e.comm.managers.GDTAdSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广点通数据提供者
 */
public final class GdtAdProvider implements AdDataFactory {
    /**
     * Written from the SDK start callbacks on the main thread and read by worker threads in
     * loadAd, hence volatile; it stays false after a failed start or a blank app id.
     */
    private static volatile boolean sdkInitialized;

    public static final Companion Companion = new Companion(null);

    /**
     * Passed unchanged to GDT's getBuyerId by BuyerIdProvider; nothing in this class adds entries
     * to it.
     */
    private static Map<String, ? extends Object> cache = new HashMap<>();

    /**
     * Held by waitForSdkInit for its whole check-and-wait, so only one worker thread at a time can
     * post an init and wait for it.
     */
    private static final Object initLock = new Object();

    /**
     * Monitor for the init handshake: waitForSdkInit waits on it, and each exit from initSdk
     * either calls notifyAll on it directly or leaves that to the start listener, which notifies
     * on both success and failure.
     */
    private static final Object waitLock = new Object();

    /**
     * Bound to the main looper; initSdk is posted through it, so the SDK is initialized on the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the local path of the cached ad image, or null. It prefers getImgURL over getImgUrl
     * and returns the path only when ImageCache has a regular file for that URL under
     * ImageSource.SOURCE. buildAdData uses it for transparent-image ads.
     */
    private final String getCachedImagePath(final AdInfo adInfo) {
        String adImgUrl = adInfo.getImgURL();
        if (adImgUrl == null) {
            adImgUrl = adInfo.getImgUrl();
        }
        if (adImgUrl != null) {
            final Application context = AdManager.INSTANCE.getConfig().getContext();
            final ImageRequest.ImageRequestBuilder imageRequestBuilder = new ImageRequest.ImageRequestBuilder();
            imageRequestBuilder.url(adImgUrl);
            imageRequestBuilder.source(ImageSource.SOURCE);
            final File cachedFile = ImageCache.getFile(context, imageRequestBuilder.build());
            if (cachedFile != null && cachedFile.exists() && cachedFile.isFile()) {
                return cachedFile.getAbsolutePath();
            }
        }
        return null;
    }

    public static final Map getCache() {
        return cache;
    }

    public static final Object getInitLock() {
        return initLock;
    }

    public static final Object getWaitLock() {
        return waitLock;
    }

    public static final boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    public static final void setSdkInitialized(boolean initialized) {
        sdkInitialized = initialized;
    }

    /**
     * True only if ImageCache maps this URL, with source ImageSource.SOURCE, to an existing
     * regular file; the image lookups use it to keep only images already on disk.
     */
    private final boolean hasCachedFile(String url) {
        final Application context = AdManager.INSTANCE.getConfig().getContext();
        final ImageRequest.ImageRequestBuilder imageRequestBuilder = new ImageRequest.ImageRequestBuilder();
        imageRequestBuilder.url(url);
        imageRequestBuilder.source(ImageSource.SOURCE);

        final File cachedFile = ImageCache.getFile(context, imageRequestBuilder.build());
        return cachedFile != null && cachedFile.exists() && cachedFile.isFile();
    }

    /**
     * Maps one GDT response into a GDTAdData. Supplier URLs from AdInfo and from the SdkResponse
     * are copied into separate new lists, and null lists become empty. The show type, image
     * display type, image fields, show percent, ad type and open type are then derived in turn.
     * leadingAdvertId and trailingAdvertId are the two halves of the split advert id.
     */
    private final AdData buildAdData(final String id, final AdInfo adInfo, final SdkResponse sdkResponse, final String leadingAdvertId, final String trailingAdvertId) {
        final List adShowUrls = new ArrayList();
        final SupplierAdvert supplierAdvert = adInfo.getSupplierAdvert();
        if (supplierAdvert != null) {
            final List showUrls = supplierAdvert.getShowUrls();
            if (showUrls != null) {
                adShowUrls.addAll(showUrls);
            }
        }

        final List adClickUrls = new ArrayList();
        if (supplierAdvert != null) {
            final List clickUrls = supplierAdvert.getClickUrls();
            if (clickUrls != null) {
                adClickUrls.addAll(clickUrls);
            }
        }

        final List sdkShowUrls = new ArrayList();
        final SupplierAdvert sdkSupplierAdvert = sdkResponse.getSupplierAdvert();
        if (sdkSupplierAdvert != null) {
            final List showUrls = sdkSupplierAdvert.getShowUrls();
            if (showUrls != null) {
                sdkShowUrls.addAll(showUrls);
            }
        }

        final List sdkClickUrls = new ArrayList();
        if (sdkSupplierAdvert != null) {
            final List clickUrls = sdkSupplierAdvert.getClickUrls();
            if (clickUrls != null) {
                sdkClickUrls.addAll(clickUrls);
            }
        }

        // The registry entry for the ad's key drives the show type: a non-blank SDK key takes the
        // first branch below, whatever the ad's own type string says.
        final AdRegistry adRegistry = AdRegistry.INSTANCE;
        final AdNetworkInfo networkInfo = adRegistry.getNetworkInfo(adInfo.getKey());
        String supplierId;
        if (networkInfo != null) {
            supplierId = networkInfo.getSdkKey();
        } else {
            supplierId = null;
        }

        AdCategory category;
        if (networkInfo != null) {
            category = networkInfo.getCategory();
        } else {
            category = null;
        }

        final ShowType type;
        // Example: a non-blank SDK key with category Splash gives SplashVideo, OfflineWeb gives
        // OfflineWeb, and any other category gives Mixed. With no SDK key, a non-blank video URL
        // wins over the type string, so a "textlink" ad with a video URL is still Video.
        if (supplierId != null && !StringsKt.isBlank(supplierId)) {
            if (Intrinsics.areEqual(category, AdCategory.Splash.INSTANCE)) {
                type = ShowType.SplashVideo.INSTANCE;
            } else if (Intrinsics.areEqual(category, AdCategory.OfflineWeb.INSTANCE)) {
                type = ShowType.OfflineWeb.INSTANCE;
            } else {
                type = ShowType.Mixed.INSTANCE;
            }
        } else {
            String adVideoURL = adInfo.getVideoURL();
            if (adVideoURL != null && !StringsKt.isBlank(adVideoURL)) {
                type = ShowType.Video.INSTANCE;
            } else if (Intrinsics.areEqual(adInfo.getType(), "textlink")) {
                type = ShowType.Text.INSTANCE;
            } else if (Intrinsics.areEqual(adInfo.getType(), "img")) {
                type = ShowType.Image.INSTANCE;
            } else {
                type = ShowType.Mixed.INSTANCE;
            }
        }


        String displayType;
        if (supplierAdvert != null) {
            displayType = supplierAdvert.getDisplayType();
        } else {
            displayType = null;
        }

        // Display type "1" is three images, "2" one image and "3" a transparent image; any other
        // value, or no SupplierAdvert, gives Unspecified.
        final ImageDisplayType imageDisplayType;
        if (displayType != null) {
            switch (displayType) {
                case "1":
                    imageDisplayType = ImageDisplayType.ThreeImage.INSTANCE;
                    break;
                case "2":
                    imageDisplayType = ImageDisplayType.SingleImage.INSTANCE;
                    break;
                case "3":
                    imageDisplayType = ImageDisplayType.TransparentImage.INSTANCE;
                    break;
                default:
                    imageDisplayType = ImageDisplayType.Unspecified.INSTANCE;
                    break;
            }
        } else {
            imageDisplayType = ImageDisplayType.Unspecified.INSTANCE;
        }

        String cachedImagePath;
        String adImgURL;
        List cachedImageUrls;

        // Image fields are filled only for Image, Mixed and Video; Text, SplashVideo and
        // OfflineWeb ads carry no image URL, path or list.
        if (!Intrinsics.areEqual(type, ShowType.Image.INSTANCE)
                && !Intrinsics.areEqual(type, ShowType.Mixed.INSTANCE)
                && !Intrinsics.areEqual(type, ShowType.Video.INSTANCE)) {
            adImgURL = null;
            cachedImagePath = null;
            cachedImageUrls = null;

        } else {
            // Each branch keeps an image only once its file is in ImageCache. One missing file
            // drops the single URL, and any missing file among the three drops the whole list.
            if (Intrinsics.areEqual(imageDisplayType, ImageDisplayType.SingleImage.INSTANCE)) {
                adImgURL = getCachedImageUrl(adInfo);
                cachedImagePath = null;
                cachedImageUrls = null;

            } else if (Intrinsics.areEqual(imageDisplayType, ImageDisplayType.ThreeImage.INSTANCE)) {
                cachedImageUrls = getCachedImageUrls(adInfo);
                if (cachedImageUrls != null) {
                    adImgURL = null;
                    cachedImagePath = null;
                } else {
                    adImgURL = null;
                    cachedImagePath = null;
                    cachedImageUrls = null;
                }

            } else if (Intrinsics.areEqual(imageDisplayType, ImageDisplayType.TransparentImage.INSTANCE)) {
                // Transparent images carry both the local file path and the URL; if the file is
                // not cached, both stay null.
                cachedImagePath = getCachedImagePath(adInfo);
                if (cachedImagePath != null) {
                    adImgURL = adInfo.getImgURL();
                    if (adImgURL == null) {
                        adImgURL = adInfo.getImgUrl();
                    }
                } else {
                    adImgURL = null;
                    cachedImagePath = null;
                }
                cachedImageUrls = null;

            } else if (Intrinsics.areEqual(imageDisplayType, ImageDisplayType.Unspecified.INSTANCE)) {
                // With no display type, the single URL and the all-cached list are checked
                // independently, so either, both or neither may be set.
                adImgURL = getCachedImageUrl(adInfo);
                cachedImageUrls = getCachedImageUrls(adInfo);
                cachedImagePath = null;

            } else {
                adImgURL = null;
                cachedImagePath = null;
                cachedImageUrls = null;
            }
        }

        // A missing or unparseable percent becomes 0, e.g. "30" gives 30, while "30%" or null
        // gives 0.
        String reportShowPercent = adInfo.getReportShowPercent();
        int showPercentValue;
        Integer showPercent;
        if (reportShowPercent != null && (showPercent = StringsKt.toIntOrNull(reportShowPercent)) != null) {
            showPercentValue = showPercent;
        } else {
            showPercentValue = 0;
        }

        final Integer imgType = adInfo.getImgType();
        final AdType adType;

        // Only imgType 1 marks the item as NonAd; 0, null and any other value are treated as Ad.
        if (imgType != null && imgType == 1) {
            adType = AdType.NonAd.INSTANCE;
        } else if (imgType != null && imgType == 0) {
            adType = AdType.Ad.INSTANCE;
        } else {
            adType = AdType.Ad.INSTANCE;
        }

        // Prefers the getOpenURL value and falls back to getOpenUrl, as the image URL lookups do.
        String adOpenUrl = adInfo.getOpenURL();

        if (adOpenUrl == null) {
            adOpenUrl = adInfo.getOpenUrl();
        }
        String adOpenType = adInfo.getOpenURLType();
        final OpenType openType;

        // "gdt_app" opens through GDTApk and "file" as a download; "web", any other value and null
        // all open as a URL.
        if (adOpenType != null) {
            switch (adOpenType) {
                case "gdt_app":
                    openType = OpenType.GDTApk.INSTANCE;
                    break;
                case "web":
                    openType = OpenType.Url.INSTANCE;
                    break;
                case "file":
                    openType = OpenType.Download.INSTANCE;
                    break;
                default:
                    openType = OpenType.Url.INSTANCE;
                    break;
            }
        } else {
            openType = OpenType.Url.INSTANCE;
        }


        List dwsUrls;
        if (supplierAdvert != null) {
            dwsUrls = supplierAdvert.getDwsUrls();
        } else {
            dwsUrls = null;
        }

        // Missing dws, dwe and inst URL lists are replaced by empty lists, so each of these
        // constructor slots gets a non-null list.
        List dwsList = dwsUrls;
        if (dwsUrls == null) {
            dwsList = CollectionsKt.emptyList();
        }


        List dweUrls;
        if (supplierAdvert != null) {
            dweUrls = supplierAdvert.getDweUrls();
        } else {
            dweUrls = null;
        }

        List dweUrlsList = dweUrls;
        if (dweUrls == null) {
            dweUrlsList = CollectionsKt.emptyList();
        }


        List instUrls;
        if (supplierAdvert != null) {
            instUrls = supplierAdvert.getInstUrls();
        } else {
            instUrls = null;
        }

        List instUrlsList = instUrls;
        if (instUrls == null) {
            instUrlsList = CollectionsKt.emptyList();
        }

        // Arguments are positional and must keep the order of the GDTAdData constructor; the
        // SdkResponse ext string is parsed by CLAdData.ExtParser before being passed.
        final GDTAdData gdtAdData = new GDTAdData(id,
                adInfo.getName(),
                adInfo.getTitle(),
                adInfo.getText(),
                adImgURL,
                cachedImagePath,
                adInfo.getImgWidth(),
                adInfo.getImgHeight(),
                cachedImageUrls,
                imageDisplayType,
                showPercentValue,
                adShowUrls,
                adClickUrls,
                CollectionsKt.emptyList(),
                supplierAdvert != null ? supplierAdvert.getMacroOpenTag() : null,
                supplierAdvert == null ? null : supplierAdvert.getMacroCloseTag(),

                adInfo.getUserAgent(),
                adType,
                type,
                adInfo.getSourceMark(),
                supplierAdvert == null ? null : supplierAdvert.getAdLogo(),
                adOpenUrl,
                supplierId,

                adInfo.getJscript2(),
                adInfo.getVideoURL(),
                adInfo.getH5AfterVideo(),
                supplierAdvert == null ? null : supplierAdvert.getCloseWait(),

                supplierAdvert == null ? null : supplierAdvert.getSkipWait(),
                supplierAdvert == null ? null : supplierAdvert.getAutoOpen(),

                supplierAdvert == null ? null : supplierAdvert.getActionDesc(),
                supplierAdvert == null ? null : supplierAdvert.getAvatar(),

                supplierAdvert == null ? null : supplierAdvert.getNickname(),
                null,

                supplierAdvert == null ? null : supplierAdvert.getDplinkUrls(),
                supplierAdvert == null ? null : supplierAdvert.getDplinkTryUrls(),

                CLAdData.ExtParser.parse(sdkResponse.getExt()),
                openType,

                supplierAdvert == null ? null : supplierAdvert.getDeepLink(),
                supplierAdvert == null ? null : supplierAdvert.getExtraTitle(),

                supplierAdvert == null ? null : supplierAdvert.getExtraLogo(),
                supplierAdvert == null ? null : supplierAdvert.getDspId(),

                dwsList,
                dweUrlsList,

                instUrlsList,
                supplierAdvert == null ? null : supplierAdvert.getPackageName(),

                sdkResponse.getSdkExt(),
                sdkResponse.getSdkScreenShot(),

                leadingAdvertId,
                trailingAdvertId,

                sdkClickUrls,
                sdkShowUrls,

                false);
        return gdtAdData;
    }

    /**
     * Returns the ad image URL (getImgURL, else getImgUrl) only when its file is cached, otherwise
     * null.
     */
    private final String getCachedImageUrl(AdInfo adInfo) {
        String imgURL = adInfo.getImgURL();

        if (imgURL == null) {
            imgURL = adInfo.getImgUrl();
        }
        return imgURL != null ? hasCachedFile(imgURL) ? imgURL : null : null;
    }

    /**
     * Returns the SupplierAdvert image list itself only when it is non-empty and every URL in it
     * has a cached file, e.g. three URLs with one not cached give null.
     */
    private final List<String> getCachedImageUrls(AdInfo adInfo) {
        SupplierAdvert supplierAdvert = adInfo.getSupplierAdvert();

        List<String> adInfoSupplierAdvertImgUrls;
        if (supplierAdvert == null) {
            adInfoSupplierAdvertImgUrls = null;
        } else {
            adInfoSupplierAdvertImgUrls = supplierAdvert.getImgUrls();
        }
        if (adInfoSupplierAdvertImgUrls != null && !adInfoSupplierAdvertImgUrls.isEmpty()) {
            for (String url : adInfoSupplierAdvertImgUrls) {
                if (!hasCachedFile(url)) {
                    return null;
                }
            }
        } else {
            return null;
        }
        return adInfoSupplierAdvertImgUrls;
    }

    /**
     * 加载广点通广告
     */
    @Override
    @WorkerThread
    public AdData loadAd(final String id, final AdInfo adInfo) {
        // Only responses with SDK id 1 are handled; for anything else, or a missing SdkResponse,
        // the result is null without touching the SDK.
        final SdkResponse sdkResponse = adInfo.getSdkResponse();
        final boolean isGdtSdk;
        if (sdkResponse == null) {
            isGdtSdk = false;
        } else {
            isGdtSdk = Intrinsics.areEqual(sdkResponse.getSdkId(), 1);
        }

        AdData adData = null;
        if (isGdtSdk) {
            // Blocks this worker thread for up to 10 seconds while the SDK starts on the main
            // thread. It also returns on timeout, so the flag is checked again right after.
            GdtAdProvider.Companion.ensureInitialized(Companion);
            if (!sdkInitialized) {
                return null;
            }

            final SdkResponse currentSdkResponse = adInfo.getSdkResponse();
            if (currentSdkResponse != null) {
                SupplierAdvert supplierAdvert = currentSdkResponse.getSupplierAdvert();
                String advertId;
                final List<String> advertIdParts;
                // The advert id must split on ";" into exactly two parts, e.g. "12;34" gives
                // leading "12" and trailing "34", while "12" or "1;2;3" yields no ad.
                if (supplierAdvert != null && (advertId = supplierAdvert.getAdvertId()) != null) {
                    advertIdParts = StringsKt.split(advertId, new String[]{";"}, false, 0);
                } else {
                    advertIdParts = null;
                }

                if (advertIdParts != null && advertIdParts.size() == 2) {
                    // Any exception from buildAdData is swallowed, and loadAd then returns null.
                    try {
                        adData = buildAdData(id, adInfo, currentSdkResponse, advertIdParts.get(0), advertIdParts.get(1));
                    } catch (Exception e) {
                        // 构建失败时不返回广告
                    }
                }
            }
        }
        return adData;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Entry point used by loadAd; it only forwards to waitForSdkInit on the given companion.
         */
        public static final void ensureInitialized(GdtAdProvider.Companion companion) {
            companion.waitForSdkInit();
        }

        // 在主线程初始化广点通 SDK，并最多等待 10 秒
        private final void waitForSdkInit() {
            // While one caller holds initLock, a second caller blocks until the first wait ends.
            // It then returns at once if the start succeeded, and otherwise posts another init.
            synchronized (GdtAdProvider.getInitLock()) {
                if (!GdtAdProvider.isSdkInitialized()) {
                    // Init is posted to the main looper while this thread waits. Calling this from
                    // the main thread would keep the posted init from running until the 10 second
                    // wait had timed out, so callers must be worker threads. It is posted under
                    // waitLock, so its notifyAll can't come before the wait.
                    try {
                        synchronized (GdtAdProvider.getWaitLock()) {
                            GdtAdProvider.getMainHandler().post(() -> initSdk());
                            // Waiting releases waitLock so initSdk can take it on the main thread.
                            // After 10 seconds the method returns even if no start callback has
                            // fired, and a late onStartSuccess still sets the flag.
                            GdtAdProvider.getWaitLock().wait(10000L);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early and is only printed; the caller then
                        // sees whatever the flag holds.
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }

        /**
         * Runs on the main thread through mainHandler. It reads the app id, registers
         * BuyerIdProvider, then initializes and starts the GDT SDK. Every path that does not reach
         * the start listener notifies waitLock itself, so the waiting worker is not left to sit
         * out the full 10 seconds.
         */
        private static final void initSdk() {
            if (!GdtAdProvider.isSdkInitialized()) {
                if (GdtAdProvider.isSdkInitialized()) {
                    synchronized (GdtAdProvider.getWaitLock()) {
                        GdtAdProvider.getWaitLock().notifyAll();
                    }
                    return;
                }
                AdManager adManager = AdManager.INSTANCE;
                // The app id comes from the configured provider when that returns non-blank text,
                // and otherwise from the manifest meta-data key "GDTAppId", with "" as the
                // default.
                CharSequence configuredAppId = adManager.getConfig().getAppIdProvider().invoke();
                String appId;
                if (configuredAppId != null && !StringsKt.isBlank(configuredAppId)) {
                    appId = adManager.getConfig().getAppIdProvider().invoke();
                } else {
                    appId = DeviceUtils.getMetaData(adManager.getConfig().getContext(), "GDTAppId", "");
                }
                // With no app id the SDK is not started: waiters are woken and sdkInitialized
                // stays false, so loadAd returns null.
                if (appId == null || StringsKt.isBlank(appId)) {
                    synchronized (GdtAdProvider.getWaitLock()) {
                        GdtAdProvider.getWaitLock().notifyAll();
                    }
                    return;
                }
                adManager.setBuyerIdProvider(BuyerIdProvider.INSTANCE);
                GDTAdSdk.initWithoutStart(adManager.getConfig().getContext(), appId);
                // The start result arrives through this listener; both outcomes set the flag
                // before notifying, so a woken worker reads the final value.
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartFailed(Exception e) {
                        GdtAdProvider.setSdkInitialized(false);
                        // A failed start is reported as an ads_sdk_event through AdEventLogger.
                        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig()
                                .getContext(), "ads_sdk_event", "\u5e7f\u70b9\u901a\u521d\u59cb\u5316\u5931\u8d25");
                        synchronized (GdtAdProvider.getWaitLock()) {
                            GdtAdProvider.getWaitLock().notifyAll();
                        }
                    }

                    @Override
                    public void onStartSuccess() {
                        GdtAdProvider.setSdkInitialized(true);
                        synchronized (GdtAdProvider.getWaitLock()) {
                            GdtAdProvider.getWaitLock().notifyAll();
                        }
                    }
                });
            } else {
                synchronized (GdtAdProvider.getWaitLock()) {
                    GdtAdProvider.getWaitLock().notifyAll();
                }
            }
        }

        /**
         * Thread body for initAsync; it runs the same blocking wait that loadAd uses.
         */
        private static final void runSdkInit() {
            GdtAdProvider.Companion.waitForSdkInit();
        }

        /**
         * Starts the SDK from a new background thread, so it can be called from the main thread:
         * the blocking wait runs on the new thread and the init still gets posted to the main
         * looper.
         */
        public final void initAsync() {
            new Thread(() -> runSdkInit()).start();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
