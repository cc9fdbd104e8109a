/*
 * Reads the HTTP proxy from the http.proxyHost and http.proxyPort system properties. The context
 * arguments are not read.
 */
package devtools.network.proxy.core.util;

import android.content.Context;
import android.text.TextUtils;

/** The HTTP proxy of the system's network settings, for views that take one explicitly. */
public final class ProxyUtils {

    private ProxyUtils() {
    }

    public static boolean isProxyEnabled(Context context) {
        return !TextUtils.isEmpty(getProxyHost(context)) && getProxyPort(context) > 0;
    }

    public static String getProxyHost(Context context) {
        return System.getProperty("http.proxyHost");
    }

    public static int getProxyPort(Context context) {
        try {
            // A missing property reads as the empty string, which parseInt rejects, so the method
            // returns -1.
            return Integer.parseInt(System.getProperty("http.proxyPort", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
