// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): start-up and the buyer id, and the switch that
// tests set. Start answers on the main thread: success once an app id was given, failure otherwise.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {
    /** Set by tests only: every ad load then answers with its error callback. */
    public static boolean failLoads;

    private static final Manager MANAGER = new Manager();
    private static String appId;

    private GDTAdSdk() {
    }

    /**
     * Unlike the GDT SDK, the context is ignored and nothing is set up here; only the app id is
     * kept, for start to check.
     */
    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was not called with an app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        private final String buyerId = UUID.randomUUID().toString();

        private Manager() {
        }

        /** This install's buyer id; the options map is not needed by the stand-in. */
        public String getBuyerId(Map<String, Object> options) {
            return buyerId;
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
