/*
 * A WebView subclass that turns on JavaScript and DOM storage and installs two inner clients. Each
 * client event reads the current listener: when one is set, the event is handed on, and otherwise
 * WebView's default behavior applies. A few helpers run fixed scripts in the page, hand back an
 * ApiResult, or set proxy properties.
 */
package com.dratetia.support.clwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The app's WebView: JavaScript on, its page and loading events handed to one {@link EventListener}. */
public class CLWebView extends WebView {

    /** The page's own scheme: the requests it makes of the app (share, go back...). */
    public static final String SCHEME = "dratetia";

    public interface EventListener {
        /** The URL to load in place of url, or null when the link was handled. */
        String shouldOverrideUrl(WebView view, String url, boolean replace);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, String url, String description);

        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);

        void onProgressChanged(WebView view, int newProgress);

        void onTitleReceived(String title);

        boolean onShowFileChooser(ValueCallback<Uri[]> callback);
    }

    /**
     * The clients read this field on every event and never keep their own copy. A later
     * setEventListener therefore takes effect at once, and setting null restores the defaults.
     */
    private EventListener eventListener;

    public CLWebView(Context context) {
        this(context, null);
    }

    public CLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Static and null-safe. The script's result is dropped, because no callback is passed.
     */
    public static void evaluateJs(WebView webView, String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    /** Sends the WebView's requests through a proxy (the platform WebView reads these properties). */
    public void setProxy(String host, int port) {
        // System properties apply to the whole process. Any part of the app that reads the
        // standard Java proxy properties sees these values, and they stay until they are set
        // again.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    /** Tells the page that it is on screen. */
    public void onShown() {
        // The guard calls the hook only when the page has defined it, so a page without the hook
        // gets no script error.
        evaluateJs(this, "window.DRATETIA_ON_SHOWN && window.DRATETIA_ON_SHOWN();");
    }

    /** Asks the page to share itself (it answers with a share request). */
    public void share() {
        evaluateJs(this, "window.DRATETIA_SHARE && window.DRATETIA_SHARE();");
    }

    public void setPendingResult(ApiResult result) {
        String script = result.toScript();
        if (script != null) {
            evaluateJs(this, script);
        }
    }

    public void pause() {
        // Calls only WebView.onPause for this view. JavaScript timers keep running; pauseTimers
        // would stop them for every WebView.
        onPause();
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This older callback has no redirect flag, so every URL here counts as a replace.
            return override(view, url, true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A redirect is passed with replace set to false; any other navigation is passed with
            // true.
            return override(view, request.getUrl().toString(), !request.isRedirect());
        }

        /**
         * Without a listener, returning false lets the WebView load the URL as usual.
         */
        private boolean override(WebView view, String url, boolean replace) {
            if (eventListener == null) {
                return false;
            }
            String target = eventListener.shouldOverrideUrl(view, url, replace);
            // Null means the listener took care of the link, so returning true cancels the load.
            if (target == null) {
                return true;
            }
            // A different URL replaces the navigation: the new URL is loaded and the original one
            // is cancelled. Returning the same URL lets the WebView load it itself.
            if (!target.equals(url)) {
                view.loadUrl(target);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (eventListener != null) eventListener.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (eventListener != null) eventListener.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are passed on. A failed image or script inside the page is
            // not reported.
            if (eventListener != null && request.isForMainFrame()) {
                eventListener.onReceivedError(view, request.getUrl().toString(), String.valueOf(error.getDescription()));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (eventListener != null) {
                eventListener.onReceivedSslError(view, handler, error);
            } else {
                // Without a listener, the load stops at an SSL error. A listener has to call
                // proceed or cancel on the handler itself.
                handler.cancel();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this on a background thread, so interceptRequest runs off the main
            // thread. Returning null lets the request go to the network.
            return eventListener == null ? null : eventListener.interceptRequest(view, request);
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100.
            if (eventListener != null) eventListener.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (eventListener != null) eventListener.onTitleReceived(title);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Returning true tells the WebView that the app owns the chooser. The app must then
            // answer through the callback, with null on cancel, or no later chooser will open.
            return eventListener != null && eventListener.onShowFileChooser(callback);
        }
    }
}
