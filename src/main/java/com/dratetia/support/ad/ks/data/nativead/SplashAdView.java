/*
 * Shows a Kuaishou splash screen inside an AdViewContainer and falls back to the ad's own image
 * when the SDK cannot provide one. loadAd stores the KsAdData, records the request and asks
 * KsLoadManager for a splash ad. On success, the SDK view replaces the container's children, and
 * its interaction callbacks report exposure, clicks and skips. A load error, a show error, a null
 * ad or a non-Kuaishou AdData all send control to showFallback, which either hands off to the
 * failure action or draws the image itself. showFallback and onAdShowStart toggle the same
 * ksAdShown flag.
 */
package com.dratetia.support.ad.ks.data.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.callback.AdLoadFailCallback;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.ks.R;
import com.dratetia.support.ad.ks.data.KsAdData;
import com.dratetia.support.ad.thirdparty.AdFormType;
import com.dratetia.support.ad.thirdparty.AdSourceType;
import com.dratetia.support.ad.ks.data.adinfo.KsSplashAdWrapper;
import com.dratetia.support.ad.baidu.utils.ContextUtils;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.ad.utils.AdTracker;
import com.dratetia.support.ad.view.AdImageWrapperView;
import com.dratetia.support.ad.view.AdListenerAdapter;
import com.dratetia.support.ad.view.AdStateListener;
import com.dratetia.support.ad.view.AdViewContainer;
import com.dratetia.support.ad.view.provider.BaseAdViewProvider;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashAdView extends BaseAdViewProvider {
    /**
     * Set only by loadAd when it is given a KsAdData, and read by onBindView; it stays null if
     * loadAd has not yet run with a KsAdData.
     */
    private KsAdData adData;
    private final int layoutId = R.layout.clad_ks_splash_provider;
    /**
     * Run by the SDK's skip callback, before the skip is logged.
     */
    private final Function0<Unit> onAdSkipAction;

    public SplashAdView(Function0<Unit> onAdSkipAction) {
        this.onAdSkipAction = onAdSkipAction;
    }

    /**
     * Fallback when the Kuaishou splash could not be shown: either hands over to the
     * failure action or shows the ad's own image.
     */
    private final void showFallback(final AdViewContainer container, final AdData data) {
        // A destroyed host context ends the fallback before anything is logged or recorded.
        if (ContextUtils.isContextDestroyed(container.getContext())) {
            return;
        }
        // Logging and recording the failed result both happen before the branch on the failure
        // action, so either branch counts the failure.
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "快手开屏view创建失败_" + data.getId());
        AdStateStore.AdStateTracker.recordResult(data, false);
        // When a failure action is set, it takes over completely and the image fallback below
        // never runs.
        if (getOnFailedAction() != null) {
            Function0<Unit> onLoadFailed = getOnFailedAction();
            if (onLoadFailed != null) {
                onLoadFailed.invoke();
                return;
            }
            return;
        }
        // This second check also covers a null context before the container is modified.
        Context context = container.getContext();
        if (context == null || ContextUtils.isContextDestroyed(context)) {
            return;
        }
        // Old children, such as an SDK view added earlier, are removed before the image layout is
        // inflated into the container.
        container.removeAllViews();
        KsAdData ksAdData = null;
        if (data instanceof KsAdData) {
            ksAdData = (KsAdData) data;
        }
        if (ksAdData != null) {
            // Marks the SDK ad as not shown, undoing the true set by onAdShowStart if the SDK had
            // begun showing before a show error.
            ksAdData.setKsAdShown(false);
        }
        CharSequence image = data.getImage();
        // With no image URL there is nothing to draw: if the container implements
        // AdLoadFailCallback it is told of the failure with this ad's id, and nothing else
        // happens.
        if (image == null || image.length() == 0) {
            AdLoadFailCallback failCallback = null;
            if (container instanceof AdLoadFailCallback) {
                failCallback = (AdLoadFailCallback) container;
            }
            if (failCallback != null) {
                failCallback.onLoadFailed(new String[]{data.getId()}, null, null);
                return;
            }
            return;
        }
        // Clears the SDK flag so that onBindView, which acts only while the flag is off, forwards
        // visibility to the stored adData for this image.
        setSdkAd(false);
        // Passing the container as root attaches the inflated layout to it and returns the
        // container itself, so the lookups below search the whole container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.clad_ks_splash_image, container);
        AdImageWrapperView imageWrapper = view.findViewById(R.id.clad_splash_image_wrapper);
        ImageView imageView = view.findViewById(R.id.clad_splash_image);
        imageWrapper.bind(3, data);
        // The image loads at high priority, bypasses the memory cache, keeps the source on disk,
        // and shows a thumbnail at one tenth of full size until the full image arrives.
        DrawableTypeRequest<String> request = Glide.with(view.getContext()).load(data.getImage());
        request.priority(Priority.HIGH);
        request.skipMemoryCache(true);
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        request.thumbnail(0.1f);
        request.into(imageView);
        // The fallback counts as shown as soon as the image request is queued, not when the image
        // finishes loading.
        data.onShow(container);
        AdStateListener stateListener = container.getStateListener();
        if (stateListener != null) {
            stateListener.onAdShow(data);
        }
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public boolean canHandle(AdData adData) {
        return adData instanceof KsAdData;
    }

    @Override
    public void onViewRecycled(AdViewContainer adViewContainer, AdData adData) {
    }

    @Override
    public void onBindView(AdViewContainer adViewContainer, AdData adData) {
        // Visibility goes to the stored adData only while the SDK flag is off, as it is after
        // showFallback's image path has run.
        if (!isSdkAd()) {
            KsAdData ksAdData = this.adData;
            if (ksAdData != null) {
                ksAdData.onVisible(adViewContainer);
            }
        }
    }

    @Override
    public void loadAd(final AdViewContainer adViewContainer, final AdData adData) {
        if (adData instanceof KsAdData) {
            KsAdData ksAdData = (KsAdData) adData;
            this.adData = ksAdData;
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "快手需要请求_" + adData.getId());
            // The request is recorded before the position id is parsed and before the load manager
            // is checked.
            AdStateStore.AdStateTracker.recordRequest(adData);
            // The position id must parse as a decimal long; otherwise parseLong throws
            // NumberFormatException out of loadAd.
            KsScene scene = new KsScene.Builder(Long.parseLong(ksAdData.getPositionId())).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // Without a load manager the method returns here: no request is sent, and neither the
            // fallback nor any callback runs.
            if (loadManager == null) {
                return;
            }
            loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
                public void onError(int code, String msg) {
                    AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash",
                            "快手请求失败code:" + code + "_" + adData.getId());
                    SplashAdView.this.showFallback(adViewContainer, adData);
                }

                @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
                public void onRequestResult(int count) {
                }

                @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
                public void onSplashScreenAdLoad(@NonNull final KsSplashScreenAd ksSplashScreenAd) {
                    // This null check still routes to the fallback even though the parameter is
                    // annotated @NonNull.
                    if (ksSplashScreenAd != null) {
                        AdStateListener stateListener = adViewContainer.getStateListener();
                        if (stateListener != null) {
                            if (stateListener instanceof AdListenerAdapter) {
                                ((AdListenerAdapter) stateListener).onAdLoaded();
                            }
                        }
                        // The listener adapter and the loaded action both run before the splash
                        // view is requested from the SDK.
                        Function0<Unit> onLoadSuccess = SplashAdView.this.getOnLoadedAction();
                        if (onLoadSuccess != null) {
                            onLoadSuccess.invoke();
                        }
                        // The wrapper fixes the form to SPLASH and the source to KS, and only the
                        // click callback uses it, through its trackClick.
                        final KsSplashAdWrapper ksSplashAdWrapper = new KsSplashAdWrapper(ksSplashScreenAd, adData.getId(), AdFormType.SPLASH, AdSourceType.KS);
                        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "快手开始请求_" + adData.getId());
                        // Records a successful result for the same ad whose request was recorded
                        // before loading.
                        AdStateStore.AdStateTracker.recordResult(adData, true);
                        View view = ksSplashScreenAd.getView(adViewContainer.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onAdClicked() {
                                // Click handling runs in a fixed order: first the container's
                                // listener, then ksAdData's own click report, then the tracker
                                // with the click URLs.
                                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "快手回调点击_" + adData.getId());
                                AdStateListener stateListener2 = adViewContainer.getStateListener();
                                if (stateListener2 != null) {
                                    stateListener2.onAdClick(adData);
                                }
                                ksAdData.reportClick(adViewContainer);
                                AdTracker.INSTANCE.trackClick(adData.getId(), ksAdData.getClickUrls());
                                // The ad's app is reported after the click has been reported and
                                // tracked.
                                ksSplashAdWrapper.trackClick();
                            }

                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onAdShowEnd() {
                            }

                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onAdShowError(int code, String msg) {
                                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash",
                                        "快手请求失败code:" + code + "_" + adData.getId());
                                SplashAdView.this.showFallback(adViewContainer, adData);
                            }

                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onAdShowStart() {
                                // Exposure is reported to ksAdData and its exposure URLs before
                                // ksAdShown is set and before the listener receives onAdShow.
                                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "快手回调曝光_" + adData.getId());
                                ksAdData.reportExposure(adViewContainer);
                                AdTracker.INSTANCE.trackExposure(adViewContainer, ksAdData.getExposureUrls());
                                ksAdData.setKsAdShown(true);
                                AdStateListener stateListener2 = adViewContainer.getStateListener();
                                if (stateListener2 != null) {
                                    stateListener2.onAdShow(adData);
                                }
                            }

                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onDownloadTipsDialogCancel() {
                            }

                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onDownloadTipsDialogDismiss() {
                            }

                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onDownloadTipsDialogShow() {
                            }

                            @Override // com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener
                            public void onSkippedAd() {
                                // The skip action runs before the skip is logged, so if the action
                                // throws, no log entry is written.
                                SplashAdView.this.onAdSkipAction.invoke();
                                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "快手跳过_" + adData.getId());
                            }
                        });
                        // The SDK view replaces whatever the container held before, such as an
                        // earlier fallback image.
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(view);
                    } else {
                        SplashAdView.this.showFallback(adViewContainer, adData);
                    }
                }
            });
        } else {
            // Any AdData that is not a KsAdData skips the SDK request and goes straight to the
            // fallback, leaving this.adData unchanged.
            showFallback(adViewContainer, adData);
        }
    }
}
