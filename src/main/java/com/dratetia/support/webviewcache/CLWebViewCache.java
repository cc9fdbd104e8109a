/*
 * Chooses the WebView's cache mode before each page loads, from a rule the caller supplies.
 * attachWebView and onUrlLoading both map the rule's value for the url onto WebSettings. The
 * WebView's own cache then serves every request, and interceptRequest adds nothing to it.
 */
package com.dratetia.support.webviewcache;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Picks the WebView's cache mode for each page by a rule: 1 cache first, 0 default, -1 no cache.
 * The WebView's own cache serves the requests.
 */
public class CLWebViewCache {

    public interface CacheRule {
        int ruleOf(String url);
    }

    /**
     * Until setCacheRule is called, every url gets 0, so the WebView keeps its default cache mode.
     */
    private CacheRule cacheRule = url -> 0;

    /** context and owner: the page's (the WebView's own cache holds the files). */
    public CLWebViewCache(Context context, Object owner) {
    }

    public void setCacheRule(CacheRule cacheRule) {
        this.cacheRule = cacheRule;
    }

    public void attachWebView(WebView webView, String url) {
        onUrlLoading(webView, url);
    }

    public void onUrlLoading(WebView webView, String url) {
        int rule = cacheRule.ruleOf(url);
        // Only 1 and -1 change the mode. Any other value, for example 2, falls through to
        // LOAD_DEFAULT. The setting stays on the WebView until the next call.
        webView.getSettings().setCacheMode(rule == 1 ? WebSettings.LOAD_CACHE_ELSE_NETWORK
                : rule == -1 ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }
}
