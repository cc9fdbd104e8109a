// Stand-in for the Sensors Analytics SDK's auto-track hooks, which its build plugin inserts into click
// handlers. Auto-tracking is not part of this stand-in: each hook does nothing, except loadUrl2, which
// loads the page as the hooked call did.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackMenuItem(MenuItem item) {
    }

    public static void loadUrl2(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
