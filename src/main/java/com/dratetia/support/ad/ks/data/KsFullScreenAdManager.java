/*
 * Requests a full-screen video ad from KsAdSDK for a configured scene, reports the outcome to a
 * FullScreenAdCallback, and later shows the loaded ad on an activity. load records the request and
 * logs a start event, then hands a LoadCallback to the SDK's load manager. On success,
 * LoadCallback wraps the first returned ad, attaches an InteractionCallback to it and passes the
 * ad to the caller, who then calls show with it. Load outcomes and playback events are logged
 * through AdEventLogger and forwarded to the caller's callback, while AdStateStore gets one
 * request record per load and a success or failure result.
 */
package com.dratetia.support.ad.ks.data;

import android.app.Activity;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.ks.data.adinfo.KsFullScreenAdWrapper;
import com.dratetia.support.ad.ks.data.callback.FullScreenAdCallback;
import com.dratetia.support.ad.utils.AdStateStore;
import com.dratetia.support.ad.view.EmptyAdView;
import com.dratetia.support.clutils.utils.ActivityUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * 快手接入的全屏视频相关逻辑
 */
public final class KsFullScreenAdManager {

    public static final KsFullScreenAdManager INSTANCE = new KsFullScreenAdManager();

    private KsFullScreenAdManager() {
    }

    /**
     * 获得快手全屏视频, 需要包含sceneId参数
     *
     * @param activity 调用方的activity
     * @param data     需要 loadAd 的广告
     */
    public static void load(Activity activity, KsAdData data, FullScreenAdCallback listener) {
        // The request is recorded first, ahead of parsing and the SDK call, so each call to load
        // counts as one request whatever happens afterwards.
        AdStateStore.AdStateTracker.recordRequest(data);
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "开始快手全屏" + "_" + data.getId());
        // data.getSceneId() must hold a decimal long; otherwise, including null, Long.parseLong
        // throws NumberFormatException out of load.
        KsScene scene = new KsScene.Builder(Long.parseLong(data.getSceneId())).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // When KsAdSDK returns no load manager, no load is issued and the listener receives no
        // callback from this call.
        if (loadManager != null) {
            // The activity is not used for loading; it is carried along only so
            // InteractionCallback can build EmptyAdView instances on click and play start.
            loadManager.loadFullScreenVideoAd(scene, new LoadCallback(listener, data, activity));
        }
    }

    /**
     * Handles the SDK load result for one KsAdData and one listener, and keeps the caller's
     * activity only to pass on to the InteractionCallback it creates.
     */
    static final class LoadCallback implements KsLoadManager.FullScreenVideoAdListener {

        private final FullScreenAdCallback listener;
        private final KsAdData ad;
        private final Activity context;

        LoadCallback(FullScreenAdCallback listener, KsAdData ad, Activity context) {
            this.listener = listener;
            this.ad = ad;
            this.context = context;
        }

        @Override
        public void onError(int code, String msg) {
            // The SDK code and message reach the listener unchanged; the failed result is then
            // recorded and the code logged under bu_video_ads.
            this.listener.onError(code, msg);
            AdStateStore.AdStateTracker.recordResult(this.ad, false);
            AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "快手全屏视频返回失败code:" + code + "_" + this.ad.getId());
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
            // A null or empty list is treated as a failure: the listener gets error -1 and
            // AdStateStore a failed result, just as in onError.
            if (list != null && !list.isEmpty()) {
                AdStateStore.AdStateTracker.recordResult(this.ad, true);
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "快手全屏返回成功" + "_" + this.ad.getId());
                // Only the first ad is used. Mask 12 is 4|8, so the wrapper takes AdFormType.FULL
                // and AdSourceType.KS in place of the two nulls.
                KsFullScreenAdWrapper ksFullScreenAdWrapper = new KsFullScreenAdWrapper(list.get(0), this.ad.getId(), null, null, 12, null);
                // The interaction listener is attached before onAdLoaded, so a caller that shows
                // the ad from inside onAdLoaded already receives click, dismiss and play events.
                list.get(0).setFullScreenVideoAdInteractionListener(new InteractionCallback(this.ad, this.listener, this.context, ksFullScreenAdWrapper));
                this.listener.onAdLoaded(list.get(0));
            } else {
                this.listener.onError(-1, "返回为空");
                AdStateStore.AdStateTracker.recordResult(this.ad, false);
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "快手" + "_" + "全屏视频" + "_" + "返回为空" + "_" + this.ad.getId());
            }
        }

        @Override
        public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

        }

        /**
         * Relays playback events of one loaded ad to the caller's listener and logs each one under
         * ads_video_event. Click and play start also give the KsAdData an EmptyAdView, built on
         * the caller's activity, as its click or show view.
         */
        static final class InteractionCallback implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

            private final KsAdData ad;
            private final FullScreenAdCallback listener;
            private final Activity context;
            private final KsFullScreenAdWrapper ksFullScreenAdWrapper;

            InteractionCallback(KsAdData ad, FullScreenAdCallback listener, Activity context, KsFullScreenAdWrapper ksFullScreenAdWrapper) {
                this.ad = ad;
                this.listener = listener;
                this.context = context;
                this.ksFullScreenAdWrapper = ksFullScreenAdWrapper;
            }

            @Override
            public void onAdClicked() {
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "快手" + "_" + "全屏视频" + "_" + "点击" + "_" + this.ad.getId());
                this.listener.onAdClicked();
                // A new EmptyAdView is set as the click view before the wrapper's trackClick runs.
                this.ad.setClickView(new EmptyAdView(this.context));
                this.ksFullScreenAdWrapper.trackClick();
            }

            @Override
            public void onPageDismiss() {
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "快手" + "_" + "全屏视频" + "_" + "关闭" + "_" + this.ad.getId());
                this.listener.onPageDismiss();
            }

            @Override
            public void onSkippedVideo() {
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "快手" + "_" + "全屏视频" + "_" + "跳过" + "_" + this.ad.getId());
                this.listener.onSkippedVideo();
            }

            @Override
            public void onVideoPlayEnd() {
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "快手" + "_" + "全屏视频" + "_" + "播放完成" + "_" + this.ad.getId());
                this.listener.onVideoPlayEnd();
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                // A playback error is recorded as a failed result, like a load failure, and is
                // logged under bu_video_ads rather than ads_video_event. Only the what code goes
                // into the log; extra is passed only to the listener.
                AdStateStore.AdStateTracker.recordResult(this.ad, false);
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "快手全屏视频播放失败code:" + what + "_" + this.ad.getId());
                this.listener.onVideoPlayError(what, extra);
            }

            @Override
            public void onVideoPlayStart() {
                AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "ads_video_event", "快手" + "_" + "全屏视频" + "_" + "曝光" + "_" + this.ad.getId());
                this.listener.onVideoPlayStart();
                // The show view is set after the listener has been told that playback started.
                this.ad.setShowView(new EmptyAdView(this.context));
            }
        }
    }

    /**
     * The ad passed here should be the one handed to onAdLoaded, since only that object has the
     * InteractionCallback attached.
     */
    public static void show(Activity activity, KsFullScreenVideoAd ksFullScreenVideoAd) {
        // When ActivityUtils reports the activity destroyed, the method returns without showing,
        // and no callback fires.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        ksFullScreenVideoAd.showFullScreenVideoAd(activity, null);
    }

}
