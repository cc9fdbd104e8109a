/*
 * Tracks full-screen video ads shown outside an SDK. showFullScreenVideo logs an event, stores the
 * listener keyed by the ad and the ad keyed by its hashCode, then starts FullScreenVideoActivity
 * with that hash. The receiving side can look up the ad by hash and then its listener. Entries
 * stay in both static maps until removeAd and unregister are called.
 */
package com.dratetia.support.ad.business.utils;

import android.app.Activity;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.event.AdEventLogger;
import com.dratetia.support.ad.data.CLAdData;
import com.dratetia.support.ad.ui.activity.FullScreenVideoActivity;
import com.dratetia.support.ad.view.AdInteractionListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * VideoAdRegistry
 * 全屏视频广告 注册/调度器。
 */
public final class VideoAdRegistry {
    public static final VideoAdRegistry INSTANCE = new VideoAdRegistry();

    private VideoAdRegistry() {
    }

    /**
     * 非 SDK 广告全屏视频交互监听，允许通过 CLAdData 查询到对应 listener。
     */
    private static Map<CLAdData, AdInteractionListener> listeners = new LinkedHashMap<>();

    public AdInteractionListener getListener(CLAdData clData) {
        // The listener is found through the hash map first, so an ad not stored by
        // showFullScreenVideo, or already removed, yields null.
        CLAdData data = adsById.get(clData.hashCode());
        return listeners.get(data);
    }

    private void register(CLAdData clData, AdInteractionListener listener) {
        listeners.put(clData, listener);
    }

    public void unregister(CLAdData clData) {
        listeners.remove(clData);
    }

    /**
     * 全屏视频广告数据容器，允许通过 hash 查询到对应 CLAdData。
     */
    private static Map<Integer, CLAdData> adsById = new LinkedHashMap<>();


    public CLAdData getAd(int key) {
        return adsById.get(key);
    }

    public void removeAd(int key) {
        adsById.remove(key);
    }

    /**
     * 显示全屏视频广告。
     */
    public void showFullScreenVideo(Activity activity, CLAdData adData, AdInteractionListener listener) {
        AdEventLogger.logEvent(AdManager.INSTANCE.getConfig().getContext(), "bu_video_ads", "非SDK广告_播放");
        register(adData, listener);
        // Two ads with the same hashCode share one key, so the later ad replaces the earlier in
        // this map.
        adsById.put(adData.hashCode(), adData);
        FullScreenVideoActivity.Companion.start(activity, adData, adData.hashCode(), 1);
    }
}
