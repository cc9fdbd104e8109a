/*
 * Starts the analytics SDK once a remote server URL is configured, identifies the device with an
 * encoded UUID-plus-app-id, and registers the app name and id as properties sent with every event.
 * An install event may be requested before or after startup. trackAppInstall always records the
 * request but sends it only while the SDK is running, and initAnalytics replays a recorded request
 * at the end of startup. The two static flags are the state these methods share.
 */
package com.tormeren.gameshell.utils;

import android.app.Application;
import android.content.Context;

import com.tormeren.gameshell.AppConfig;
import com.tormeren.gameshell.config.RemoteConfig;
import com.dratetia.support.clutils.utils.DeviceUtils;
import com.dratetia.support.clutils.utils.DeviceUuidFactory;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * 数据统计工具类
 */
public final class AnalyticsManager {
    public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    /**
     * Set before the SDK starts, so repeated initAnalytics calls start it only once;
     * trackAppInstall sends nothing while this is false.
     */
    private static boolean sdkStarted;
    private static boolean pendingInstallTrack;

    private AnalyticsManager() {
    }

    public final void trackAppInstall(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Recorded even when the SDK is not running, so that initAnalytics can send the install
        // event after startup.
        pendingInstallTrack = true;
        if (!sdkStarted) {
            return;
        }
        JSONObject installProperties = new JSONObject();

        try {
            // 神策
            String oaid = DeviceUtils.getOaid(context);
            // The OAID is URL-encoded as UTF-8 before being attached; any failure here or in the
            // SDK call is rethrown unchecked through sneakyThrow.
            installProperties.put("$oaid", URLEncoder.encode(oaid, "UTF-8"));

            SensorsDataAPI.sharedInstance().trackAppInstall(installProperties);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void initAnalytics(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        String serverUrl = RemoteConfig.getString("data_sink_online_url");

        // A missing or blank URL leaves the SDK stopped and sdkStarted false, so a later call with
        // a configured URL can still start it, and any recorded install request keeps waiting.
        if (serverUrl == null || StringsKt.isBlank(serverUrl)) {
            return;
        }

        if (sdkStarted) {
            return;
        }

        sdkStarted = true;

        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.setAutoTrackEventType(1);
        options.enableLog(false);


        // 初始化SDK
        SensorsDataAPI.startWithConfigOptions(app, options);


        // 识别用户
        String uidStr = String.valueOf(DeviceUuidFactory.getIns(app).getDeviceUuid());
        // uid + "_" + appId
        String authUid = EncodeUtils.encode(uidStr + "_" + AppConfig.INSTANCE.getAppId());

        // 登陆用户（设置唯一身份标识）
        SensorsDataAPI.sharedInstance().identify(authUid);

        try {
            JSONObject properties = new JSONObject();
            properties.put("$app_name", AppConfig.INSTANCE.getAppName()); // 游戏客户端
            properties.put("$app_id", AppConfig.INSTANCE.getAppId()); // 游戏id
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties); // 注册提交字段
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }

        // Runs last, after identify and the super properties, so the replayed install event
        // carries the user identity and the app fields.
        if (pendingInstallTrack) {
            trackAppInstall(app);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
