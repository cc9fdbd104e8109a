/*
 * URL helpers for the browser. removeParam rebuilds a URL without one query parameter, and
 * resolveUrl turns a site-relative path into a URL on the host from AppConfig.
 */
package com.tormeren.gameshell.web;

import android.content.Context;
import android.net.Uri;

import com.tormeren.gameshell.AppConfig;

final class UrlUtils {

    private UrlUtils() {
    }

    /** The URL without the query parameter name. */
    static String removeParam(String url, String name) {
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto:x, and URLs without the parameter, come back as the same
        // string.
        if (!uri.isHierarchical() || uri.getQueryParameter(name) == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(name)) {
                for (String value : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, value);
                }
            }
        }
        return builder.build().toString();
    }

    /** A path of the app's own site ("/x") as a full URL; other URLs as they are. */
    static String resolveUrl(Context context, String url) {
        // Only a single leading slash counts. //cdn/x is a scheme-relative URL and is returned as
        // it is, and so is null.
        if (url != null && url.startsWith("/") && !url.startsWith("//")) {
            // The leading slash is dropped, e.g. /game/1 becomes the host followed by game/1. The
            // result has a slash between them only if the host ends with one.
            return AppConfig.INSTANCE.getHost() + url.substring(1);
        }
        return url;
    }
}
