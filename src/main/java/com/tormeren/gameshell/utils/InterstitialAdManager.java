/*
 * Keeps a cache of rendered interstitial loaders for each ad id and shows them on request.
 * fillCache maps the remotely configured keys to ad ids and starts enough loads to bring each list
 * up to the cache count, and CacheRefillListener appends each loader once it renders.
 * showInterstitial resolves a scene to an ad id and takes the oldest cached loader, parking the
 * end callback in pendingCallbacks until the ad closes or fails. When that list is empty, it loads
 * and shows an ad at once through ShowAdListener. currentActivity, set by fillCache or
 * updateActivity, is the context for on-demand loads.
 */
package com.tormeren.gameshell.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.eclicks.adstatistic.config.mapping.AdIdMapper;
import com.tormeren.gameshell.config.RemoteConfig;
import com.dratetia.support.ad.business.fullscreen.FullScreenAdLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InterstitialAdManager {
    public static final InterstitialAdManager instance = new InterstitialAdManager();
    private static final Map<String, List<FullScreenAdLoader>> adCache = new LinkedHashMap();
    private static Activity currentActivity;
    private static Map<FullScreenAdLoader, Function0<Unit>> pendingCallbacks = new LinkedHashMap();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private InterstitialAdManager() {
    }

    private final List<String> getAdKeys() {
        String value = RemoteConfig.getString("ad_interstitial_keys");
        List<String> list = null;
        if (value != null) {
            String s = !StringsKt.isBlank(value) ? value : null;
            if (s != null) {
                // There is no trimming: "a, b" yields the keys "a" and " b".
                list = StringsKt.split(s, new String[]{","}, false, 0);
            }
        }
        return list == null ? kotlin.collections.CollectionsKt.listOf(new String[]{"tzbwz_cp_common"}) : list;
    }

    private final int getCacheCount() {
        try {
            String value = RemoteConfig.getString("ad_interstitial_cache_count");
            if (value != null && !StringsKt.isBlank(value)) {
                // A value of 0 or less makes fillCache request nothing, since no list size is
                // below it.
                return Integer.parseInt(value);
            }
        } catch (Throwable th) {
            // an unparsable value falls back to the default below
        }
        return 2;
    }

    // Uses the scene-specific key when it is configured, otherwise the common one.
    private final String resolveSceneKey(String scene) {
        // For scene "3" this is tzbwz_cp_common3; the result can still be blank when the common
        // key has no mapped id.
        String prefixedKey = Intrinsics.stringPlus("tzbwz_cp_common", scene);
        boolean useCommonKey = StringsKt.isBlank(scene) || Intrinsics.areEqual(scene, "0") || StringsKt.isBlank(AdIdMapper.getAdId(prefixedKey));
        if (useCommonKey) {
            prefixedKey = "tzbwz_cp_common";
        }
        return AdIdMapper.getAdId(prefixedKey);
    }

    public final void fillCache(Activity activity) {
        Iterator<String> it = getAdKeys().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String adId = AdIdMapper.getAdId(it.next());
            if (!StringsKt.isBlank(adId)) {
                Map<String, List<FullScreenAdLoader>> map = adCache;
                // Keys that map to the same id share one list.
                if (map.get(adId) == null) {
                    map.put(adId, new ArrayList());
                }
            }
        }
        currentActivity = activity;
        for (Map.Entry<String, List<FullScreenAdLoader>> entry : adCache.entrySet()) {
            // Only rendered loaders are in the list, so loads still in flight are not counted, and
            // a second call before they render starts more. Example: a count of 2 with one cached
            // loader gives size 1 and one new load.
            if (entry.getValue().size() < getCacheCount()) {
                int size = getCacheCount() - entry.getValue().size();
                if (size > 0) {
                    int i = 0;
                    while (true) {
                        i++;
                        FullScreenAdLoader fullScreenAdLoader = new FullScreenAdLoader(activity);
                        fullScreenAdLoader.loadAd(entry.getKey(), new CacheRefillListener(fullScreenAdLoader, activity, entry));
                        if (i >= size) {
                            break;
                        }
                    }
                }
            }
        }
    }

    public static final Activity getCurrentActivity() {
        return currentActivity;
    }

    public static final Map<FullScreenAdLoader, Function0<Unit>> getPendingCallbacks() {
        return pendingCallbacks;
    }

    public final void showInterstitial(String scene, Function0<Unit> endCallback) {
        String adId = resolveSceneKey(scene);
        if (StringsKt.isBlank(adId)) {
            endCallback.invoke();
            return;
        }
        if (!StringsKt.isBlank(adId)) {
            Map<String, List<FullScreenAdLoader>> map = adCache;
            if (map.get(adId) == null) {
                map.put(adId, new ArrayList());
            }
        }
        List<FullScreenAdLoader> list = adCache.get(adId);
        if (list == null || list.isEmpty()) {
            Activity activity = currentActivity;
            if (activity == null) {
                // Before fillCache or updateActivity there is no screen to load on: the caller goes on
                // without an ad.
                endCallback.invoke();
                return;
            }
            FullScreenAdLoader fullScreenAdLoader = new FullScreenAdLoader(activity);
            // This loader shows itself as soon as it renders and is never cached.
            fullScreenAdLoader.loadAd(adId, new ShowAdListener(endCallback, fullScreenAdLoader));
            return;
        }
        // The matching CacheRefillListener finds this callback by loader when the ad closes or
        // errors.
        FullScreenAdLoader loader = list.remove(0);
        pendingCallbacks.put(loader, endCallback);
        loader.showAd(null);
    }

    public final void updateActivity(Activity activity) {
        currentActivity = activity;
    }
}
