/*
 * Shows a Baidu SDK splash ad in an AdViewContainer. When the data is not Baidu's, or the SDK
 * reports failure, it draws the ad's own image with Glide instead. loadAd records the request and
 * builds a SplashAd whose SplashInteractionAdapter routes the SDK callbacks back to the provider.
 * onADLoaded fires the loaded action and shows the splash, onAdFailed calls showFallback, and
 * onAdDismissed runs the skip action. The loaded and failed actions share the actionPending flag,
 * so whichever of fireLoadedAction or fireFailedAction runs first decides the outcome, and the
 * other invokes nothing.
 */
package com.dratetia.support.ad.baidu.express;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.R;
import com.dratetia.support.ad.baidu.utils.ContextUtils;
import com.dratetia.support.ad.callback.AdLoadFailCallback;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.data.CLAdData;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.ad.utils.AdTracker;
import com.dratetia.support.ad.view.AdImageWrapperView;
import com.dratetia.support.ad.view.AdListenerAdapter;
import com.dratetia.support.ad.view.AdStateListener;
import com.dratetia.support.ad.view.AdViewContainer;
import com.dratetia.support.ad.view.provider.BaseAdViewProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BaiduSplashProvider extends BaseAdViewProvider {
    /**
     * Set by loadAd only for Baidu data and null until then; onBindView reports a show against it.
     */
    private BaiduAdData adData;
    private final Function0<Unit> onAdSkipAction;
    /**
     * Replaced on every loadAd; onADLoaded reads it through getSplashAd, so it shows the most
     * recent SplashAd.
     */
    private SplashAd splashAd;
    /**
     * Starts true and is cleared by the first call to either fire method, whether or not an action
     * was set.
     */
    private boolean actionPending = true;
    private final int layoutRes = R.layout.clad_baidu_splash_provider;

    public BaiduSplashProvider(Function0<Unit> onAdSkipAction) {
        this.onAdSkipAction = onAdSkipAction;
    }

    // Falls back to the ad's own image when the Baidu splash cannot be shown.
    private final void showFallback(AdViewContainer adViewContainer, AdData adData) {
        // A null context or a finishing or destroyed activity returns here, before anything is
        // logged or recorded.
        if (ContextUtils.isContextDestroyed(adViewContainer.getContext())) {
            return;
        }
        // Logs and records a failed result for this ad before choosing how to recover.
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度开屏view创建失败_" + adData.getId());
        AdStateStore.AdStateTracker.recordResult(adData, false);
        // When a failed action is set, control passes to it and nothing is drawn, even if
        // actionPending was already cleared and the action does not run.
        if (getOnFailedAction() != null) {
            fireFailedAction();
            return;
        }
        Context context = adViewContainer.getContext();
        if (context == null || ContextUtils.isContextDestroyed(context)) {
            return;
        }
        // Clears any views already in the container before the image layout is inflated into it.
        adViewContainer.removeAllViews();
        // A Baidu ad shown through the fallback is marked not presented; onAdPresent is the only
        // place it is set true.
        BaiduAdData baiduAdData = adData instanceof BaiduAdData ? (BaiduAdData) adData : null;
        if (baiduAdData != null) {
            baiduAdData.setPresented(false);
        }
        CharSequence image = adData.getImage();
        // With a null or empty image, only an AdLoadFailCallback container can recover, by loading a
        // fallback for this ad id; otherwise the container stays empty.
        if (image == null || image.length() == 0) {
            AdLoadFailCallback loadFallback = adViewContainer instanceof AdLoadFailCallback ? (AdLoadFailCallback) adViewContainer : null;
            if (loadFallback != null) {
                loadFallback.onLoadFailed(new String[]{adData.getId()}, null, null);
                return;
            }
            return;
        }
        // Marks the content as not coming from the SDK before the plain image is drawn.
        setSdkAd(false);
        LayoutInflater.from(adViewContainer.getContext()).inflate(R.layout.clad_baidu_splash_image, adViewContainer);
        AdImageWrapperView adImageWrapperView = adViewContainer.findViewById(R.id.clad_splash_image_wrapper);
        ImageView imageView = adViewContainer.findViewById(R.id.clad_splash_image);
        adImageWrapperView.bind(3, adData);
        // Glide loads the image at high priority, skips the memory cache, keeps the source on disk
        // and shows a thumbnail at a tenth of the size first.
        DrawableTypeRequest request = Glide.with(adViewContainer.getContext()).load(adData.getImage());
        request.priority(Priority.HIGH);
        request.skipMemoryCache(true);
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        request.thumbnail(0.1f);
        request.into(imageView);
        // The fallback counts as a show: the data is told, then the container's state listener if
        // it has one.
        adData.onShow(adViewContainer);
        AdStateListener stateListener = adViewContainer.getStateListener();
        if (stateListener != null) {
            stateListener.onAdShow(adData);
        }
    }

    /**
     * Lets SplashInteractionAdapter read the current SplashAd, which a newer loadAd may have
     * replaced.
     */
    public static final SplashAd getSplashAd(BaiduSplashProvider provider) {
        return provider.splashAd;
    }

    /**
     * Lets the adapter reach the skip action that was passed to the constructor.
     */
    public static final Function0 getOnAdSkipAction(BaiduSplashProvider provider) {
        return provider.onAdSkipAction;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public boolean canHandle(AdData adData) {
        // Only Baidu data is accepted here, though loadAd still handles other data through the
        // fallback.
        return adData instanceof BaiduAdData;
    }

    @Override
    public void onBindView(AdViewContainer adViewContainer, AdData adData) {
        // After release nothing is reported; otherwise the show goes to the last Baidu data
        // loaded, not to the adData argument.
        if (isReleased()) {
            return;
        }
        CLAdData clAdData = this.adData;
        if (clAdData != null) {
            clAdData.onShow(adViewContainer);
        }
    }

    @Override
    public void loadAd(AdViewContainer adViewContainer, AdData adData) {
        // Non-Baidu data skips the SDK request and goes straight to the image fallback.
        if (!(adData instanceof BaiduAdData)) {
            showFallback(adViewContainer, adData);
            return;
        }
        this.adData = (BaiduAdData) adData;
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度需要请求_" + adData.getId());
        AdStateStore.AdStateTracker.recordRequest(adData);
        // Builds the request with default parameters; nothing is customised.
        RequestParameters parameters = new RequestParameters.Builder().build();
        // The adapter captures this container, provider and data, so its callbacks refer to the
        // load that created it.
        SplashAd splashAd = new SplashAd(adViewContainer.getContext(), this.adData.getAdPlaceId(), parameters, new SplashInteractionAdapter(adViewContainer, this, this.adData));
        this.splashAd = splashAd;
        if (splashAd != null) {
            // Starts the request; the result arrives through the adapter's onADLoaded or
            // onAdFailed.
            splashAd.load();
        }
    }

    @Override
    public void onViewRecycled(AdViewContainer adViewContainer, AdData adData) {
    }

    /**
     * Relays Baidu SDK callbacks for one load to the provider, the container's state listener, the
     * trackers and the event log.
     */
    public static final class SplashInteractionAdapter implements SplashInteractionListener {
        final BaiduAdData data;
        final BaiduSplashProvider provider;
        final AdViewContainer container;

        SplashInteractionAdapter(AdViewContainer adViewContainer, BaiduSplashProvider baiduSplashProvider, BaiduAdData adData) {
            this.container = adViewContainer;
            this.provider = baiduSplashProvider;
            this.data = adData;
        }

        @Override
        public void onLpClosed() {
        }

        @Override
        public void onAdPresent() {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度回调曝光_" + this.data.getId());
            // The data is told, then exposure trackers fire, then it is marked presented, the
            // counterpart of showFallback's setPresented(false).
            this.data.onPresented(this.container);
            AdTracker.INSTANCE.trackExposure(this.container, this.data.getExposureTrackers());
            this.data.setPresented(true);
            AdStateListener stateListener = this.container.getStateListener();
            if (stateListener != null) {
                stateListener.onAdShow(this.data);
            }
        }

        @Override
        public void onADLoaded() {
            AdStateListener stateListener = this.container.getStateListener();
            if (stateListener != null) {
                // Only a listener that is an AdListenerAdapter hears about loading; other
                // listeners first hear about the ad at onAdShow.
                AdListenerAdapter adListenerAdapter = stateListener instanceof AdListenerAdapter ? (AdListenerAdapter) stateListener : null;
                if (adListenerAdapter != null) {
                    adListenerAdapter.onAdLoaded();
                }
            }
            // Fires the loaded action and clears actionPending, so a later onAdFailed no longer
            // invokes the failed action.
            BaiduSplashProvider.triggerLoadedAction(this.provider);
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度请求成功_" + this.data.getId());
            // Success is recorded before the SDK is asked to draw the splash into the container.
            AdStateStore.AdStateTracker.recordResult(this.data, true);
            SplashAd splashAd = BaiduSplashProvider.getSplashAd(this.provider);
            if (splashAd != null) {
                splashAd.show(this.container);
            }
        }

        @Override
        public void onAdFailed(String code) {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度请求失败code:" + code + '_' + this.data.getId());
            // A failed request falls back to showFallback with the same container and data.
            BaiduSplashProvider.triggerFallback(this.provider, this.container, this.data);
        }

        @Override
        public void onAdCacheSuccess() {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度缓存成功_" + this.data.getId());
        }

        @Override
        public void onAdCacheFailed() {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度缓存失败_" + this.data.getId());
        }

        @Override
        public void onAdDismissed() {
            // Runs on every dismissal, before logging; actionPending is not consulted.
            BaiduSplashProvider.getOnAdSkipAction(this.provider).invoke();
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度跳过_" + this.data.getId());
        }

        @Override
        public void onAdClick() {
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_splash", "百度回调点击_" + this.data.getId());
            // On a click the state listener is told first, then the ad data, then the click
            // trackers are sent under the ad id.
            AdStateListener stateListener = this.container.getStateListener();
            if (stateListener != null) {
                stateListener.onAdClick(this.data);
            }
            this.data.onClicked(this.container);
            AdTracker.INSTANCE.trackClick(this.data.getId(), this.data.getClickTrackers());
        }
    }

    /**
     * Invokes the failed action at most once, and only while actionPending is still true.
     */
    private final void fireFailedAction() {
        Function0<Unit> action;
        // For example, if onADLoaded ran first with no loaded action set, the flag is still
        // cleared, so a later failure never runs the failed action.
        if (this.actionPending && (action = getOnFailedAction()) != null) {
            action.invoke();
        }
        this.actionPending = false;
    }

    /**
     * Invokes the loaded action under the same once-only rule, sharing the flag with
     * fireFailedAction.
     */
    private final void fireLoadedAction() {
        Function0<Unit> action;
        if (this.actionPending && (action = getOnLoadedAction()) != null) {
            action.invoke();
        }
        this.actionPending = false;
    }

    /**
     * Bridges the adapter to the private showFallback.
     */
    public static final void triggerFallback(BaiduSplashProvider baiduSplashProvider, AdViewContainer adViewContainer, AdData adData) {
        baiduSplashProvider.showFallback(adViewContainer, adData);
    }

    /**
     * Bridges the adapter to the private fireLoadedAction.
     */
    public static final void triggerLoadedAction(BaiduSplashProvider baiduSplashProvider) {
        baiduSplashProvider.fireLoadedAction();
    }
}
