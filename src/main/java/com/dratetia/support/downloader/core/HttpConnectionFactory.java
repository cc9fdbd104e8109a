/*
 * Prepares an HttpURLConnection with fixed timeouts and an optional open-ended byte range, without
 * connecting it.
 */
package com.dratetia.support.downloader.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens a GET for the URL; redirects are left to the caller, and a start above 0 asks for the rest from there. */
final class HttpConnectionFactory {

    private static final int TIMEOUT_MILLIS = 15000;

    private HttpConnectionFactory() {
    }

    static HttpURLConnection create(String url, long rangeStart) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With redirects off, a 3xx answer reaches the caller, which must follow its Location
        // itself.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        if (rangeStart > 0) {
            // A start of 1000 sends "bytes=1000-", asking for everything from byte 1000 on; 0 or
            // less asks for the whole file.
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        return connection;
    }
}
