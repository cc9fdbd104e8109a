/*
 * Hosts an in-app web page in a CLWebView, reading the page address, title and script options from
 * the fragment arguments and setting up the toolbar, progress bar, pull-to-refresh layout, share
 * controller and download helper around it. The web view reports back through the WebCallback
 * methods, such as URL overrides, progress, titles, page start and finish, request interception
 * and scheme URIs. From these the fragment decides whether a URL stays in the page, opens a new
 * browser activity, goes to an external app or is dropped. After a page finishes it injects the
 * scripts named in the arguments, and results for page-side calls are posted back to the web view
 * on the main thread. onCreateView must run initViews before initArguments, because initArguments
 * uses the toolbar, web view, root view and share controller that initViews creates.
 * BrowserPresenter is built only at the end of initArguments, so it stays null whenever
 * initArguments returns early.
 */
package com.tormeren.gameshell.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.apwzhuan.wzhzszp.R;
import com.tormeren.gameshell.CustomApplication;
import com.tormeren.gameshell.browser.WebEventTracker;
import com.tormeren.gameshell.browser.transfer.DownloadHelper;
import com.tormeren.gameshell.browser.transfer.UploadHelper;
import com.tormeren.gameshell.share.core.ShareController;
import com.tormeren.gameshell.share.core.model.ShareData;
import com.tormeren.gameshell.activity.AppActivity;
import com.tormeren.gameshell.activity.BaseActivity;
import com.tormeren.gameshell.fragment.PhotoFragment;
import com.tormeren.gameshell.utils.MediaSaver;
import com.tormeren.gameshell.widget.dialog.CommonDialog;
import com.tormeren.gameshell.widget.dialog.CustomDialogFragment;
import com.tormeren.gameshell.widget.refresh.DratetiaPtrRefresh;
import com.dratetia.clshare.api.CLShare;
import com.dratetia.clshare.api.CLShareListener;
import com.dratetia.clshare.impl.AShareManager;
import com.dratetia.clshare.impl.EnumShareChannel;
import com.dratetia.libraries.clui.tips.TipBuilder;
import com.dratetia.libraries.clui.tips.TipHelper;
import com.dratetia.libraries.clui.toolbar.ClToolbar;
import com.dratetia.support.ad.listener.AdLoadListener;
import com.dratetia.support.ad.model.AdModel;
import com.dratetia.support.ad.utils.AdUtils;
import com.dratetia.support.clutils.utils.ExceptionLogger;
import com.dratetia.support.clutils.utils.IoUtils;
import com.dratetia.support.clutils.utils.NetworkUtils;
import com.dratetia.support.clwebview.ApiResult;
import com.dratetia.support.clwebview.CLWebView;
import com.dratetia.support.config.RemoteConfig;
import com.dratetia.support.network.ApiFactory;
import com.dratetia.support.privacy.CLPrivacyThirdPartAgreementDialog;
import com.dratetia.support.privacy.PrivacyUtils;
import com.dratetia.support.webviewcache.CLWebViewCache;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import devtools.network.proxy.core.util.ProxyUtils;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import kotlin.Unit;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @浏览器webview管理 里面负责controller管理，activity调用fragment的此类
 */
public class CommonBrowserFragment extends PhotoFragment implements BrowserPresenter.ViewCallback, CommonBrowserActivity.WebCallback {
    private ClToolbar toolbar;
    private CLWebView webView;
    private BrowserPresenter browserPresenter;
    private String[] blackList;
    private ProgressBar progressBar;
    private UploadHelper uploadHelper;
    private String newsUrl;
    private String newsTitle;
    private boolean pageFinished;
    private boolean progressEnabled;
    private DratetiaPtrRefresh refreshLayout;
    private View errorLayout;
    private View errorReloadButton;
    private DownloadHelper downloadHelper;
    private Context context;
    private int extraType;
    private int extraJump;
    private View closeButton;
    /**
     * Main-looper handler used to post share clicks and page results back onto the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Script URL from the "extra_inject_js" argument. It is added as a script tag when the title
     * arrives and when the page finishes, and it is passed on to browser activities that handleUrl
     * opens.
     */
    private String injectJs;
    /**
     * Must be non-empty, together with injectJs2, before reportWebEvent reports anything.
     */
    private String zoneId;
    /**
     * Second script URL, injected at most once per page because of a window flag, and also a
     * precondition for request reporting.
     */
    private String injectJs2;

    private ShareController shareManager;
    private ShareData shareData;

    private View rootView;
    /**
     * Created in onCreate, which runs before onCreateView builds the web view. The null checks
     * cover any call made without it.
     */
    private CLWebViewCache webViewCache;

    public CommonBrowserFragment() {
        // Progress is shown by default and is overridden by the "extra_enable_progress" argument
        // in initArguments.
        progressEnabled = true;
    }

    //埋点
    private void reportWebEvent(String method, String url) {
        // Reporting is skipped unless both zoneId and injectJs2 came in the arguments. When it
        // runs, each request is reported together with the start page newsUrl.
        if (TextUtils.isEmpty(zoneId) || TextUtils.isEmpty(injectJs2)) {
            return;
        }
        WebEventTracker.track(context, zoneId, newsUrl, method, url);
    }

    /**
     * Called at the end of every onPageFinished when set.
     */
    private OnPageFinishedListener pageFinishListener;

    /**
     * If the URL carries cl_party_name and the fragment is attached, shows the agreement dialog
     * and returns the URL without that parameter, as built by UrlUtils.removeParam. It falls back
     * to the original URL if that result is empty. Any parse failure also returns the URL
     * unchanged.
     */
    private String resolvePartyUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            final String partyName = uri.getQueryParameter("cl_party_name");
            if (!TextUtils.isEmpty(partyName) && getActivity() != null) {
                showPartyAgreement(url, partyName);
                String newUrl = UrlUtils.removeParam(url, "cl_party_name");
                return TextUtils.isEmpty(newUrl) ? url : newUrl;
            }
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Agreement is stored per URL through PrivacyUtils. Accepting records it and declining
     * finishes the host activity. The dialog does not hold back the load, which goes ahead while
     * it is shown.
     */
    private void showPartyAgreement(final String url, final String partyName) {
        if (!PrivacyUtils.isAgreed(requireContext(), url)) {
            CLPrivacyThirdPartAgreementDialog dialog = CLPrivacyThirdPartAgreementDialog.Builder.create(partyName);
            dialog.setPositiveListener((dialog1, which) -> {
                PrivacyUtils.setAgreed(requireContext(), url);
                SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
            });
            dialog.setNegativeListener((dialog1, which) -> {
                requireActivity().finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
            });
            dialog.show(requireFragmentManager());
        }
    }

    /**
     * Builds a script element whose text defines start_loan and open_loan as wrappers around the
     * page-global __ILoan__ object, then appends it to the document body. It runs after every
     * finished page.
     */
    private void injectLoanScript() {
        StringBuilder builder = new StringBuilder();
        builder.append("var script = document.createElement(\"script\");")
                .append("script.text = ")
                .append("function start_loan(params){" +
                        "           __ILoan__.start_loan(params);" +
                        "       };" + "       function open_loan(){" +
                        "           __ILoan__.open_loan();" +
                        "       };");
        CLWebView.evaluateJs(webView, builder.toString() + "document.body.appendChild(script);");
    }

    /**
     * The bundle becomes the fragment arguments, which initArguments reads under keys such as
     * "news_url" and "news_title".
     */
    public static CommonBrowserFragment newInstance(Bundle bundle) {
        CommonBrowserFragment fragment = new CommonBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onListLoaded(@NonNull List<String> urls) {
        // browserPresenter is assigned only at the end of initArguments, so this relies on that
        // having completed.
        browserPresenter.onListReady(urls);
    }

    @Override
    public String shouldOverrideUrl(WebView view, String url, boolean replace) {
        if (webViewCache != null) {
            webViewCache.onUrlLoading(view, url);
        }
        // A new navigation drops any download that is still waiting.
        if (downloadHelper.hasPending()) {
            downloadHelper.cancelPending();
        }


        // finishSelf is !replace and self schemes are blocked. When extraType is 2, the whole
        // activity closes after any URL that handleUrl consumes.
        if (handleUrl(url, !replace, true)) {
            if (2 == extraType) {
                finishActivity();
            }
            return null;
        }
        final String resolvedUrl = UrlUtils.resolveUrl(context, url);

        Uri uri = Uri.parse(url);
        final String partyName = uri.getQueryParameter("cl_party_name");
        // The party check needs the activity still running and no stored agreement for this URL.
        // Once the URL has been agreed, it loads as resolved.
        if (!TextUtils.isEmpty(partyName) && !isActivityFinishing() && !PrivacyUtils.isAgreed(requireContext(), url)) {
            // Without replace, the stripped URL is returned and loads at once while the dialog
            // shows. With replace, nothing loads until the user accepts in showPartyDialog.
            if (!replace) {
                return resolvePartyUrl(resolvedUrl);
            }
            showPartyDialog(partyName, resolvedUrl);
            return null;
        }
        return resolvedUrl;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressEnabled) {
            // The bar never drops below 5 so a sliver stays visible; for example a progress of 2
            // is drawn as 5. It hides at 99 or above.
            progressBar.setProgress(newProgress >= 5 ? newProgress : 5);
            if (newProgress >= 99) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSchemeUri(Uri schemeUri) {
        // Only a scheme URI with an empty, non-null host and last path segment "openMiniProgram"
        // is acted on. Its URI fragment is parsed into the ApiResult that carries the outcome back
        // to the page.
        String host = schemeUri.getHost();
        String path = schemeUri.getLastPathSegment();
        String fragment = schemeUri.getFragment();
        if ("".equals(host) && path != null) {
            switch (path) {
                case "openMiniProgram":
                    final ApiResult result = ApiResult.from(fragment);
                    final String miniProgramUserName = schemeUri.getQueryParameter("miniProgramId");
                    // miniProgramId is required. Without it the page gets -1 straight away.
                    if (!TextUtils.isEmpty(miniProgramUserName)) {
                        String appId = schemeUri.getQueryParameter("appId");
                        String miniProgramPath = schemeUri.getQueryParameter("miniProgramPath");
                        String miniProgramType = schemeUri.getQueryParameter("miniProgramType");
                        String miniProgramExtraData = schemeUri.getQueryParameter("miniProgramExtraData");
                        int programType = 0;
                        try {
                            // A missing or non-numeric miniProgramType, such as null or "abc",
                            // makes parseInt throw and leaves the type at 0.
                            programType = Integer.parseInt(miniProgramType);
                        } catch (Exception ignored) {
                        }
                        // With an appId, the launch goes through the WeChat API from WXAPIFactory
                        // and a content provider query. Without one, it goes through CLShare.
                        if (!TextUtils.isEmpty(appId)) {
                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "");
                            if (api.isWXAppInstalled()) {
                                Cursor cursor = null;
                                try {
                                    ContentResolver resolver = context.getContentResolver();
                                    Uri uri = Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram");
                                    // Selection arguments are, in order, appId, miniProgramId, the
                                    // path (empty when null) and the type as text. The result is
                                    // set to 1 as soon as the query returns without throwing; the
                                    // cursor is never read and is closed in finally.
                                    cursor = resolver.query(uri, null, null, new String[]{appId, miniProgramUserName, miniProgramPath == null ? "" : miniProgramPath, programType + ""}, null);
                                    result.setResult(1);
                                    postResult(result);
                                } catch (Exception ignored) {
                                    result.setResult(-1);
                                    postResult(result);
                                } finally {
                                    IoUtils.closeQuietly(cursor);
                                }
                            } else {
                                result.setResult(-1);
                                postResult(result);
                            }
                        } else {
                            // Each listener callback posts its result: 1 on completion, -1 on
                            // cancel or error.
                            CLShare.getIns().doOpenWeChatProgram(requireActivity(), miniProgramUserName, miniProgramPath == null ? "" : miniProgramPath, programType, new CLShareListener() {
                                @Override
                                public void onCancel() {
                                    result.setResult(-1);
                                    postResult(result);
                                }

                                @Override
                                public void onComplete(@Nullable Bundle data) {
                                    result.setResult(1);
                                    postResult(result);
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    result.setResult(-1);
                                    postResult(result);
                                }
                            });
                        }
                    } else {
                        result.setResult(-1);
                        postResult(result);
                    }
                    break;
            }
        } else if (uploadHelper.isUploadUri(schemeUri)) {

        } else if ("user".equals(host)) {

        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        // Every request is reported first, then interceptUrl may supply a response, and otherwise
        // the cache is asked. A null result lets the web view fetch normally.
        reportWebEvent(request.getMethod(), request.getUrl().toString());
        WebResourceResponse webResourceResponse = interceptUrl(view, request.getUrl().toString());
        if (webResourceResponse != null) {
            return webResourceResponse;
        }
        return webViewCache == null ? null : webViewCache.interceptRequest(request);
    }


    @Override
    public void onError(@Nullable Throwable e) {
        browserPresenter.onError(e);
    }

    @Override
    public void onRetry() {
        browserPresenter.onRetry();
    }

    @Override
    public void onTitleReceived(String title) {
        // The page title replaces the toolbar title only when no "news_title" argument was given.
        if (TextUtils.isEmpty(newsTitle)) {
            toolbar.setMiddleTitle(title);
        }
        if (!TextUtils.isEmpty(injectJs)) {
            // The element id __cl__scripttemp guards the injection, so running it again from
            // onPageFinished adds no second script tag. JSONObject.quote turns the URL into an
            // escaped JavaScript string literal.
            String script = "{if(!document.querySelector('#__cl__scripttemp')){" + "var script = document.createElement('script');" + "script.type = 'text/javascript';" + "script.src = " + JSONObject.quote(injectJs) + ";" + "script.id = '__cl__scripttemp';" + "document.getElementsByTagName('head').item(0).appendChild(script); }};";
            CLWebView.evaluateJs(webView, script);
        }
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Passing 0 and 0 to overridePendingTransition removes the closing animation. handleUrl uses
     * this when it hands a URL to another activity.
     */
    public void finishWithTransition() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Needs toolbar, webView, rootView and shareManager from initViews. On the two early returns,
     * for an empty URL or a URL handled at once, no presenter or share listener is set up.
     */
    public void initArguments() {
        if (getArguments() != null) {
            newsTitle = getArguments().getString("news_title");
            newsUrl = getArguments().getString("news_url");
            extraType = getArguments().getInt("extra_type", 0);
            extraJump = getArguments().getInt("extra_jump", 0);
            injectJs = getArguments().getString("extra_inject_js");
            zoneId = getArguments().getString("extra_zone_id");
            injectJs2 = getArguments().getString("extra_inject_js2");
            progressEnabled = getArguments().getBoolean("extra_enable_progress", true);//默认启用
        }

        if (extraType == 1) {
            // With extraType 1 the more-menu stays hidden.
            toolbar.setMenuVisible(R.id.menu_browser_more, false);//不显示菜单
        }

        if (TextUtils.isEmpty(newsUrl)) {
            finishActivity();
            return;
        }
        newsUrl = newsUrl.trim();
        if (!TextUtils.isEmpty(newsTitle)) {
            toolbar.setMiddleTitle(newsTitle);
        }
        progressBar.setVisibility(progressEnabled ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(Uri.parse(newsUrl).getScheme())) {
            newsUrl = "http://" + newsUrl;
        }

        // Created before the early return below, so onActivityResult finds it even when the page
        // was handed off.
        uploadHelper = new UploadHelper(rootView.findViewById(R.id.root_view), webView, this);
        // blackList has not been loaded yet at this point, so the start URL is not checked against
        // it. A non-http start URL that is handed off closes this activity.
        if (handleUrl(newsUrl, true, false)) {
            return;
        }

        // An empty config value gives a single built-in prefix. "0" leaves blackList null, meaning
        // no blocking. Any other value is split on commas, so "a,b" gives the prefixes "a" and
        // "b", each matched with startsWith in handleUrl.
        String configBlackList = RemoteConfig.getInstance().getString("schema_black_list");
        if (TextUtils.isEmpty(configBlackList)) {
            blackList = new String[]{"tmall"};
        } else if (!"0".equals(configBlackList)) {
            blackList = configBlackList.split(",");
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookie control needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (ProxyUtils.isProxyEnabled(context)) {
            webView.setProxy(ProxyUtils.getProxyHost(context), ProxyUtils.getProxyPort(context));
        }

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> onDownloadRequested(url, userAgent, contentDisposition, mimeType, contentLength));
        // With extraJump 3 and an ad URL, the page is not loaded here. A loaded ad opens a new
        // browser activity on its download URL with extra_jump 4 and closes this one, while a
        // failed load falls back to the original URL.
        if (extraJump == 3) {
            if (AdUtils.isAdUrl(newsUrl)) {
                //隐藏分享按钮
                toolbar.setMenuVisible(R.id.menu_browser_more, false);
                AdUtils.loadAd(newsUrl, new AdLoadListener() {
                    @Override
                    public void onAdLoaded(AdModel ad) {
                        if (isActivityFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), CommonBrowserActivity.class);
                        intent.putExtra("news_url", ad.getDownloadUrl());
                        intent.putExtra("extra_jump", 4);
                        intent.putExtra("extra_zone_id", zoneId);
                        intent.putExtra("extra_inject_js2", injectJs2);
                        startActivity(intent);
                        finishActivity();
                    }

                    @Override
                    public void onFailed() {
                        if (isActivityFinishing()) return;
                        loadNewsUrl(newsUrl);
                    }
                });
            } else {
                loadNewsUrl(newsUrl);
            }
        } else {
            loadNewsUrl(newsUrl);
        }
        // The share payload uses the argument title and start URL. Success posts the payload's
        // result as it stands, failure posts it as -1 and cancel posts it as -2. postResult drops
        // a null result.
        shareData = new ShareData(null, newsTitle, newsUrl, newsUrl);
        shareManager.setShareData(shareData);
        shareManager.setShareListener(new AShareManager.OnShareListener() {
            @Override
            public void shareSuccess(EnumShareChannel channel) {
                TipHelper.showToast(context.getApplicationContext(), "");
                postResult(shareData.getResult());
            }

            @Override
            public void shareFail(EnumShareChannel channel) {
                TipHelper.showToast(context.getApplicationContext(), "");
                if (shareData.getResult() != null) {
                    ApiResult data = shareData.getResult();
                    data.setResult(-1);
                    postResult(data);
                }
            }

            @Override
            public void shareCancel(EnumShareChannel channel) {
                if (shareData.getResult() != null) {
                    ApiResult data = shareData.getResult();
                    data.setResult(-2);
                    postResult(data);
                }
            }

            @Override
            public void shareStart(EnumShareChannel channel) {
                if (channel == EnumShareChannel.TYPE_CHEYOU) {
                    return;
                }
                TipHelper.showToast(context.getApplicationContext(), "");
            }

        });
        // The presenter is built last and shares the same share controller, share data and refresh
        // layout. It then becomes the web view's event listener.
        browserPresenter = new BrowserPresenter(this, webView, toolbar, uploadHelper, extraType);
        browserPresenter.attachView(this);
        browserPresenter.setShareManager(shareManager);
        browserPresenter.setShareData(shareData);
        browserPresenter.setRefreshLayout(refreshLayout);
        browserPresenter.setInjectJs(injectJs);
        webView.setEventListener(browserPresenter);
    }

    /**
     * Overridable hook for the layout. initViews expects the view ids used below to exist in it.
     */
    protected View inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_common_browser, container, false);
    }

    public void goBackOrFinish() {
        // Order of checks: the presenter's finishOnBack closes the activity, interceptGoBack hands
        // the decision to the page's DRATETIA_SHOULD_INTERCEPT_GO_BACK function, then web history
        // is used, and finally the activity closes.
        if (browserPresenter != null) {
            if (browserPresenter.finishOnBack) {
                finishActivity();
            } else if (browserPresenter.interceptGoBack) {//是否拦截go.back
                CLWebView.evaluateJs(webView, "window.DRATETIA_SHOULD_INTERCEPT_GO_BACK();");
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishActivity();
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishActivity();
            }
        }
    }

    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (getActivity() == null) {
            return;
        }
        // An empty Content-Disposition is replaced by a fixed label, and that label is also used
        // as the saved file name.
        if (TextUtils.isEmpty(contentDisposition)) {
            contentDisposition = "来自网页内容";
        }
        final String downloadImmediately = RemoteConfig.getInstance().getString("cl_disable_download_tip");
        // When the config value "cl_disable_download_tip" is "1", the download starts without a
        // confirmation dialog. The download is recorded only when both the file URL and the
        // current page URL are non-empty.
        if (TextUtils.equals(downloadImmediately, "1")) {
            TipHelper.showTip(context, contentDisposition + "", R.layout.widget_toast_dialog_view, R.id.tips_text);
            MediaSaver.saveDownload(context, url, contentDisposition);
            String pageUrl = webView.getUrl();
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pageUrl)) downloadHelper.recordDownload(pageUrl, url);
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder();
        builder.setTitle("");
        builder.setMessage("即将开始下载" + contentDisposition);
        builder.setConfirmText("");
        builder.setCancelText("");
        // A separate variable is needed because contentDisposition is reassigned above, so the
        // lambda cannot capture it.
        String fileName = contentDisposition;
        builder.setOnConfirm(() -> startDownloadTask(fileName, url));
        builder.setOnCancel(() -> null);
        builder.show(getActivity().getSupportFragmentManager());
    }

    /**
     * Returns Unit so it fits the Kotlin function type of the dialog confirm callback. The steps
     * match the immediate-download branch.
     */
    private Unit startDownloadTask(String fileName, String url) {
        TipHelper.showTip(context, fileName + "", R.layout.widget_toast_dialog_view, R.id.tips_text);
        MediaSaver.saveDownload(context, url, fileName);
        String pageUrl = webView.getUrl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pageUrl)) downloadHelper.recordDownload(pageUrl, url);
        return null;
    }

    private boolean onImageMenuItemClick(String src, View view, MenuItem item) {
        // Only data: URLs or URLs that URLUtil accepts are saved. The listener is held through a
        // WeakReference, so the saver does not keep it alive.
        if (URLUtil.isDataUrl(src) || URLUtil.isValidUrl(src)) {
            MediaSaver.saveImage(view.getContext(), src, new WeakReference<>(photoListener));
        } else {
            Toast.makeText(view.getContext(), "错误的图片地址", Toast.LENGTH_LONG).show();
        }
        // Returning false lets normal menu handling continue after the save starts.
        return false;
    }

    @SuppressLint("AddJavascriptInterface")
    protected void initViews(View view) {
        TipBuilder.Builder builder = new TipBuilder.Builder(context);

        FragmentActivity activity = getActivity();
        // Reuses the host BaseActivity's toolbar when it has one; otherwise a new ClToolbar is
        // created that is not attached to any layout.
        if (activity instanceof BaseActivity && ((BaseActivity) activity).getToolbar() != null) {
            toolbar = ((BaseActivity) activity).getToolbar();
        } else {
            toolbar = new ClToolbar(context);
        }

        webView = view.findViewById(R.id.WebEngine);
        refreshLayout = view.findViewById(R.id.ptr_view);
        errorLayout = view.findViewById(R.id.error_layout);
        errorReloadButton = view.findViewById(R.id.error_reload_btn);
        progressBar = view.findViewById(R.id.loading_bar);
        // The layer gets the android.R.id.progress id so the ProgressBar clips it horizontally by
        // level. The bar runs on a 0 to 100 scale and starts at 5, matching the minimum in
        // onProgressChanged.
        ClipDrawable clip = new ClipDrawable(new ColorDrawable(0xff51c151), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{clip});
        layerDrawable.setId(0, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setMax(100);
        progressBar.setProgress(5);

        //toolbar不显示菜单
        toolbar.setMenuVisible(R.id.menu_browser_more, false);

        // The close button is added here and is made visible in onPageFinished once the page has
        // back history.
        closeButton = LayoutInflater.from(context).inflate(R.layout.layout_toolbar_close, null);
        toolbar.addLeftView(closeButton, Gravity.START);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        toolbar.inflateMenu(R.menu.common_browser_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.sub_menu_share) {
                    // Share is posted to the main handler and asks the page itself to share
                    // through webView.share().
                    mainHandler.post(() -> shareCurrentPage());
                } else if (item.getItemId() == R.id.sub_menu_open_with_browser) {
                    // Opens the start URL newsUrl, not the page currently shown.
                    Uri uri = Uri.parse(newsUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "没有找到浏览器程序", Toast.LENGTH_SHORT).show();
                    }
                } else if (item.getItemId() == R.id.sub_menu_refresh) {
                    if (webView != null) {
                        webView.reload();
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            }

            private void shareCurrentPage() {
                //调用网页分享方法
                if (webView != null) webView.share();
            }
        });


        //不显示分享按钮
        toolbar.setMenuVisible(R.id.menu_browser_more, false);
        // Created here so initArguments can give it share data and a listener.
        shareManager = new ShareController(getActivity());
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Always returns false, so pull-to-refresh never starts.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            }
        });

        downloadHelper = new DownloadHelper(view.findViewById(R.id.download_progress));
        // Needed so long-presses reach onCreateContextMenu for the image save item.
        registerForContextMenu(webView);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        finishActivity();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * toolbar返回逻辑
     */
    @SensorsDataInstrumented
    private void onNavigationClick(View v) {
        //点击返回按钮,跳转到首页
        if (extraType == 1 && extraJump == 1) {
            Intent intent = new Intent(v.getContext(), AppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        //退出网页
        goBackOrFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    boolean isWebViewVisible() {
        // True when any part of the web view is on screen. Used to decide when to call onShown.
        return webView.getGlobalVisibleRect(new Rect());
    }

    public boolean handleUrl(String url, boolean finishSelf, boolean blockSelfScheme) {
        // Returns true when the URL is consumed, whether it was handed off, dropped or opened
        // externally, and false only for plain loads.
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String tempValue = null;
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
        }
        // getQueryParameter throws for opaque URIs such as "mailto:a@b", so only hierarchical URIs
        // are queried.
        if (uri.isHierarchical()) {
            tempValue = uri.getQueryParameter("cl_in_jsurl");
        }

        // A cl_in_jsurl value opens a new browser activity on the URL without that parameter, with
        // the value as its inject script. It returns true even when the stripped URL is empty and
        // nothing opens.
        if (!TextUtils.isEmpty(tempValue)) {
            String newUrl = UrlUtils.removeParam(url, "cl_in_jsurl");
            if (!TextUtils.isEmpty(newUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_inject_js", tempValue);
                Intent intent = new Intent(context, CommonBrowserActivity.class);
                intent.putExtra("news_url", newUrl);
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (finishSelf) {
                    finishWithTransition();
                }
            }
            return true;
        }

        if (blockSelfScheme) {
            tempValue = uri.isHierarchical() ? uri.getQueryParameter("cl_storage_tmp_value") : null;
        }
        // With self schemes blocked, a cl_storage_tmp_value parameter reopens the same URL in a
        // new browser activity and passes on the current inject script.
        if (blockSelfScheme && !TextUtils.isEmpty(tempValue)) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(injectJs)) {
                bundle.putString("extra_inject_js", injectJs);
            }
            Intent intent = new Intent(context, CommonBrowserActivity.class);
            intent.putExtra("news_url", url);
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (finishSelf) {
                finishWithTransition();
            }
            return true;
        }
        // Plain web URLs stay in this web view.
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        if (blackList != null && blackList.length > 0) {
            for (int i = 0; i < blackList.length; ++i) {
                // A blacklisted prefix returns true without opening anything, so the link is
                // silently dropped.
                if (url.startsWith(blackList[i])) return true;
            }
        }

        if (ExternalLinkHandler.tryOpen(getActivity(), uri)) {
            if (finishSelf) {
                finishWithTransition();
            }
            return true;
        }
        // Any failure to start a viewer is swallowed, but the method still returns true so the web
        // view does not try to load the scheme.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);


            if (finishSelf) {
                finishActivity();
            }
        } catch (Throwable throwable) {
        }
        return true;
    }

    /**
     * The URL loads only after acceptance. Declining just closes the dialog and is tracked.
     */
    private void showPartyDialog(final String partyName, final String url) {
        CLPrivacyThirdPartAgreementDialog dialog = CLPrivacyThirdPartAgreementDialog.Builder.create(partyName);

        dialog.setPositiveListener((dialog1, which) -> onPartyLoadClick(url, dialog1, which));
        dialog.setNegativeListener((dialog1, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog1, which));
        dialog.show(requireFragmentManager());
    }

    @SensorsDataInstrumented
    private void onPartyLoadClick(String url, DialogInterface dialog, int which) {
        PrivacyUtils.setAgreed(requireContext(), url);
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }


    /**
     * When offline, the error page is shown with the resolved URL for its reload button. When
     * online, the party parameter is stripped and the cache is attached before the load.
     */
    private void loadNewsUrl(String url) {
        url = UrlUtils.resolveUrl(context, url);
        if (!NetworkUtils.isConnected(context)) {
            showErrorPage(url);
        } else {
            url = resolvePartyUrl(url);
            if (webViewCache != null) {
                webViewCache.attachWebView(webView, url);
            }
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    void showErrorPage(final String url) {
        // The page is blanked so stale content does not show behind the error layout, which
        // onPageStarted hides again. The reload button loads the URL given here.
        errorLayout.setVisibility(View.VISIBLE);
        webView.removeAllViews();
        webView.loadUrl("about:blank");
        SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
        errorReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView != null) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers receive every result and check for their own request codes.
        browserPresenter.handleActivityResult(requestCode, resultCode, data);
        uploadHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true means the back press was consumed. If there is no interception and no
        // history, false lets the host handle it.
        if (browserPresenter != null && browserPresenter.interceptGoBack) {//是否拦截go.back
            CLWebView.evaluateJs(webView, "window.DRATETIA_SHOULD_INTERCEPT_GO_BACK();");
            return true;
        } else if (webView.canGoBack()) {
            goBackOrFinish();
            // Going back also drops any download that is waiting.
            if (downloadHelper.hasPending()) {
                downloadHelper.cancelPending();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webViewCache = new CLWebViewCache(requireContext(), this);
        webViewCache.setCacheRule(url -> {
            boolean cacheEnabled = !"0".equals(RemoteConfig.getInstance().getString("qcp_use_wcache_816"));
            if (!cacheEnabled || "0".equals(Uri.parse(url).getQueryParameter("cl_wcache"))) {
                return -1;
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String cacheParam = uri.getQueryParameter("cl_wcache");
            if ("h5.webapp.example".equals(host) || "m.webapp.example".equals(host) || "1".equals(cacheParam)) {
                return 1;
            }
            return 0;
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        WebView.HitTestResult result = webView.getHitTestResult();
        String src = result.getExtra();
        // Only images and image links get the single save item, with id 1. The hit test extra is
        // the image source.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add(0, 1, 0, "")
                    .setOnMenuItemClickListener(item -> onImageMenuItemClick(src, v, item));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context is refreshed on every call, but views and arguments are set up only the
        // first time. The cached rootView is then returned on later calls.
        context = inflater.getContext();
        if (rootView == null) {
            rootView = inflateLayout(inflater, container);
            initViews(rootView);
            initArguments();

        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The JavaScript interface is removed and the web view detached from its parent before
            // being blanked, cleared and destroyed. It is set to null afterwards, which is why
            // later callbacks check for null. Any failure is logged and the presenter and download
            // helper are still released.
            if (webView != null) {
                webView.removeJavascriptInterface("openApi");
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.loadUrl("about:blank");
                SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
                webView.clearHistory();
                webView.clearCache(true);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable throwable) {
            ExceptionLogger.logException(throwable);
        }
        if (browserPresenter != null) browserPresenter.release();
        if (downloadHelper != null) downloadHelper.release();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Marks the page finished so onResume may call onShown.
        pageFinished = true;
        if (pageFinishListener != null) {
            pageFinishListener.onPageFinished();
        }
        if (!TextUtils.isEmpty(injectJs)) {
            String script = "{if(!document.querySelector('#__cl__scripttemp')){" + "var script = document.createElement('script');" + "script.type = 'text/javascript';" + "script.src = " + JSONObject.quote(injectJs) + ";" + "script.id = '__cl__scripttemp';" + "document.getElementsByTagName('head').item(0).appendChild(script); }};";
            CLWebView.evaluateJs(webView, script);
        }
        if (!TextUtils.isEmpty(injectJs2)) {
            // Guarded by a window flag rather than an element id, so the second script is added
            // once per page load.
            CLWebView.evaluateJs(view, "{if('undefined' == typeof(window.__CL__analy_scriptTemp)){" + "window.__CL__analy_scriptTemp = 'temp';" + "var script = document.createElement('script');" + "script.type = 'text/javascript';" + "script.src = " + JSONObject.quote(injectJs2) + ";" + "document.getElementsByTagName('head').item(0).appendChild(script); }};");
        }
        injectLoanScript();
        // The close button appears once there is back history, except when the host is
        // AppActivity.
        if (webView.canGoBack() && !(this.getActivity() instanceof AppActivity)) {
            closeButton.setVisibility(View.VISIBLE);
        }
        if (isWebViewVisible()) {
            webView.onShown();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Resets the flag so onResume does not signal the page as shown while it is still loading,
        // and hides any error page.
        pageFinished = false;
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public WebResourceResponse interceptUrl(WebView view, String url) {
        // Always null in this class, so interceptRequest falls through to the cache.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pause();
        }
    }


    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder();
        builder.setMessage("当前网站证书不可信，是否要继续访问？");
        builder.setGravity(Gravity.CENTER);
        builder.setTextSize(16f);
        builder.setPositiveText("");
        builder.setNegativeText("");
        builder.setButtonBackground(R.drawable.selector_rounded_red_btn_3);
        CustomDialogFragment dialog = builder.build();
        dialog.setPositiveListener((dialog1, which) -> onSslProceedClick(handler, dialog1, which));

        dialog.setNegativeListener((dialogInterface, i) -> onSslCancelClick(dialogInterface, i));
        dialog.show(getChildFragmentManager());
    }

    @SensorsDataInstrumented
    private void onSslProceedClick(SslErrorHandler handler, DialogInterface dialog, int which) {
        // In the pre-release run mode the load proceeds despite the certificate error. In any
        // other mode, the start URL is opened in an external viewer and this activity closes
        // without proceeding.
        if (CustomApplication.getRunMode() != ApiFactory.RUN_MODE_PRE) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsUrl));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "没有找到浏览器程序", Toast.LENGTH_SHORT).show();
            }
            finishActivity();
        } else {
            handler.proceed();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void onSslCancelClick(DialogInterface dialogInterface, int i) {
        finishActivity();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // onShown is sent only for a finished page that is on screen.
            if (pageFinished && isWebViewVisible()) {
                webView.onShown();
            }
        }
    }

    private void postResult(ApiResult result) {
        // Nothing is posted once the web view is destroyed or when there is no result. applyResult
        // checks again because the web view may be destroyed before the post runs.
        if (webView == null || result == null) return;
        mainHandler.post(() -> applyResult(result));
    }

    private void applyResult(ApiResult result) {
        if (webView != null) {
            webView.setPendingResult(result);
        }
    }

    /**
     * Callback run at the end of each onPageFinished when a listener is set.
     */
    public interface OnPageFinishedListener {
        void onPageFinished();
    }
}
