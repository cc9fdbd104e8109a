// Stand-in for the Baidu ad SDK (not served by any registry): the switch that tests set and the hand-off to the main
// thread that every load and show of this stand-in uses.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

public final class BaiduStandIn {
    /** Set by tests only: every load then answers with its error callback. */
    public static boolean failLoads;

    private BaiduStandIn() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
