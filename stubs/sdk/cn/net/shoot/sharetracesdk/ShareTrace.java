// Stand-in for the ShareTrace install-attribution SDK (not served by any registry). The attribution service
// is not rebuilt: the install parameters it answers are the ones recorded with recordInstall (null when none),
// and a call before init answers an error; answers come on the main thread.
package cn.net.shoot.sharetracesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {

    private static String appKey;
    private static String installParams;

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** What the attribution server would hold for this install (a test records it). */
    public static void recordInstall(String params) {
        installParams = params;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        String key = appKey;
        String params = installParams;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (key == null) {
                listener.onError(-1, "ShareTrace is not initialised");
            } else {
                AppData data = new AppData();
                data.paramsData = params;
                listener.onInstall(data);
            }
        });
    }
}
