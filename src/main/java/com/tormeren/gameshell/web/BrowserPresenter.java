/*
 * Sits between a CLWebView and its screen. The web view reports page events here, and each one is
 * passed to the attached ViewCallback; events are dropped while no view is attached or after
 * release. URLs in the CLWebView scheme never reach the view as navigation. Instead, onPageRequest
 * handles share, interceptGoBack and finishOnBack here and passes any other host to onSchemeUri.
 * The share request needs setShareData and setShareManager to have been called first.
 */
package com.tormeren.gameshell.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratetia.clshare.impl.EnumShareChannel;
import com.dratetia.libraries.clui.toolbar.ClToolbar;
import com.dratetia.support.clwebview.ApiResult;
import com.dratetia.support.clwebview.CLWebView;
import com.tormeren.gameshell.browser.transfer.UploadHelper;
import com.tormeren.gameshell.share.core.ShareController;
import com.tormeren.gameshell.share.core.model.ShareData;
import com.tormeren.gameshell.widget.refresh.DratetiaPtrRefresh;

import java.util.List;

/**
 * The web view's event listener: hands the page's events to the view, and answers the page's own
 * requests (scheme {@link CLWebView#SCHEME}): share, interceptGoBack?enable=1, finishOnBack?enable=1.
 */
public class BrowserPresenter implements CLWebView.EventListener {

    /**
     * What the screen implements to receive the forwarded page events and to decide URL handling
     * and request interception.
     */
    public interface ViewCallback {
        void onListLoaded(@NonNull List<String> urls);

        String shouldOverrideUrl(WebView view, String url, boolean replace);

        void onProgressChanged(WebView view, int newProgress);

        void onSchemeUri(Uri schemeUri);

        WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);

        WebResourceResponse interceptUrl(WebView view, String url);

        void onError(@Nullable Throwable e);

        void onRetry();

        void onTitleReceived(String title);

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
    }

    /** The page asked that back closes the browser. */
    public boolean finishOnBack;
    /** The page asked to handle back itself. */
    public boolean interceptGoBack;

    /**
     * The web view this presenter listens to. release detaches the listener from it.
     */
    private final CLWebView webView;
    private final UploadHelper uploadHelper;
    /**
     * Null until attachView, and null again after release; every forward checks it.
     */
    private ViewCallback view;
    /**
     * shareManager and shareData are used only by the share request. Both must be set before a
     * page sends it, or that request throws a NullPointerException.
     */
    private ShareController shareManager;
    private ShareData shareData;
    /**
     * Optional. When set, each finished page ends its pull-to-refresh.
     */
    private DratetiaPtrRefresh refreshLayout;

    /** fragment, toolbar and extraType: the page's host, which the view callback stands for here. */
    public BrowserPresenter(Fragment fragment, CLWebView webView, ClToolbar toolbar, UploadHelper uploadHelper, int extraType) {
        this.webView = webView;
        this.uploadHelper = uploadHelper;
    }

    public void attachView(ViewCallback view) {
        this.view = view;
    }

    public void setShareManager(ShareController shareManager) {
        this.shareManager = shareManager;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setRefreshLayout(DratetiaPtrRefresh refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /** The view injects the script itself. */
    public void setInjectJs(String injectJs) {
    }

    /** The image URLs the page listed: the presenter keeps none. */
    public void onListReady(List<String> list) {
    }

    /** A page failed to load: its error page shows. */
    public void onError(Throwable e) {
        // Only a view that is a CommonBrowserFragment can show the error page. Any other view, or
        // no view, is left as it is.
        if (view instanceof CommonBrowserFragment) {
            ((CommonBrowserFragment) view).showErrorPage(webView.getUrl());
        }
    }

    public void onRetry() {
        webView.reload();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // the presenter starts no activity for a result: the upload helper takes file choices
    }

    /**
     * After this, the web view's events no longer reach the presenter and the view reference is
     * dropped. attachView can set a new one.
     */
    public void release() {
        webView.setEventListener(null);
        view = null;
    }

    @Override
    public String shouldOverrideUrl(WebView webView, String url, boolean replace) {
        Uri uri = Uri.parse(url);
        // Scheme links are consumed here and answered with null. Other URLs go to the view, or
        // come back unchanged when no view is attached.
        if (CLWebView.SCHEME.equals(uri.getScheme())) {
            onPageRequest(uri);
            return null;
        }
        return view == null ? url : view.shouldOverrideUrl(webView, url, replace);
    }

    private void onPageRequest(Uri uri) {
        String host = uri.getHost();
        // The host picks the action. For share, ApiResult.from parses the URL fragment (the text
        // after #) into the share data, which is then shared to the TYPE_WECHAT channel.
        if ("share".equals(host)) {
            shareData.setResult(ApiResult.from(uri.getFragment()));
            shareManager.share(EnumShareChannel.TYPE_WECHAT);
        } else if ("interceptGoBack".equals(host)) {
            // Only enable=1 sets the flag. ?enable=0, any other value or no enable parameter gives
            // false, so the same request also switches it off.
            interceptGoBack = "1".equals(uri.getQueryParameter("enable"));
        } else if ("finishOnBack".equals(host)) {
            finishOnBack = "1".equals(uri.getQueryParameter("enable"));
        } else if (view != null) {
            view.onSchemeUri(uri);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (view != null) view.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The refresh is completed before the view hears of the finished page, and even when no
        // view is attached.
        if (refreshLayout != null) refreshLayout.refreshComplete();
        if (view != null) view.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, String url, String description) {
        if (view != null) view.onError(new Exception(description + ": " + url));
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (view != null) view.onReceivedSslError(webView, handler, error);
    }

    @Override
    public WebResourceResponse interceptRequest(WebView webView, WebResourceRequest request) {
        // Null when no view is attached; otherwise the view's response is returned.
        return view == null ? null : view.interceptRequest(webView, request);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (view != null) view.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onTitleReceived(String title) {
        if (view != null) view.onTitleReceived(title);
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> callback) {
        // The file chooser goes to the upload helper, and its boolean is returned as is.
        return uploadHelper.openFileChooser(callback);
    }
}
