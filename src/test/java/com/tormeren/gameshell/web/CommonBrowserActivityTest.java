/*
 * Drives CommonBrowserActivity under Robolectric. open builds the activity from an Intent that
 * carries news_url plus optional extras. The tests then act as the web view's WebViewClient,
 * WebChromeClient and download listener through ShadowWebView, and read back loaded URLs,
 * evaluated script and started intents. Remote settings come from RemoteConfig, which config fills
 * by fetching from a short-lived StubServer. Dialogs are answered through press.
 */
package com.tormeren.gameshell.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.apwzhuan.wzhzszp.R;
import com.dratetia.support.clwebview.CLWebView;
import com.dratetia.support.config.RemoteConfig;
import com.tormeren.gameshell.activity.AppActivity;
import com.tormeren.gameshell.widget.RoundProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonBrowserActivityTest {

    private static final String PAGE = "https://m.example/page";
    private CommonBrowserActivity activity;
    private CLWebView web;

    /**
     * Extras come as name, value pairs: an Integer value is put as an int extra and any other
     * value is cast to String. For example, open(PAGE, "extra_type", 1) puts int 1 under
     * extra_type. An odd count or another value type throws. Each call builds a fresh activity and
     * replaces activity and web, so the later helpers act on the newest one.
     */
    private ShadowWebView open(String url, Object... extras) {
        Intent intent = new Intent().putExtra("news_url", url);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        activity = Robolectric.buildActivity(CommonBrowserActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.WebEngine);
        return shadowOf(web);
    }

    /**
     * Asks the page's WebViewClient whether it takes the link over. True means the activity
     * handled the link itself, whether by an intent, a dialog or nothing. False lets the web view
     * load it.
     */
    private boolean click(String url) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draining before the click makes sure a dialog posted to the looper is showing when
     * getLatestDialog reads it. Draining after the click runs what the click posted. The latest
     * dialog must be an AlertDialog.
     */
    private void press(int button) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Takes the next intent the activity started, or null when none is left. Each call consumes
     * one intent, so two calls in a row see different intents.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Walks the view tree depth first and returns true on the first TextView whose text equals
     * text exactly. Views that are neither TextView nor ViewGroup never match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The remote config holds only these key/value pairs. */
    @Before
    public void config() throws Exception {
        // Runs before each test with no pairs added, so settings that an earlier test put through
        // config do not apply.
        config(new String[0]);
    }

    /**
     * Starts a stub server just for one fetch. The pairs are written into its "config" map,
     * RemoteConfig fetches from the stub's URL, and the finally block stops the server even if the
     * fetch throws. Arguments alternate key and value, e.g. ("schema_black_list",
     * "weixin,alipays") sets one key. The cast assumes the stub's store holds a String map under
     * "config".
     */
    private static void config(String... keyValues) throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            @SuppressWarnings("unchecked")
            Map<String, String> values = (Map<String, String>) stub.store.get("config");
            for (int i = 0; i < keyValues.length; i += 2) values.put(keyValues[i], keyValues[i + 1]);
            RemoteConfig.getInstance().fetch(stub.url());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void opensAPageWithTitleAndProgress() {
        // news_title becomes the toolbar's title, which shows then finds as text.
        ShadowWebView shadow = open(PAGE, "news_title", "News");
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        assertTrue(shows(activity.getToolbar(), "News"));
        View bar = activity.findViewById(R.id.loading_bar);
        // Progress 40 leaves the loading bar visible; 100 hides it with GONE.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void offlineShowsTheErrorPageAndReloads() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the page is not loaded: error_layout shows and about:blank is
        // loaded instead. The reload button then loads the original URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowWebView shadow = open(PAGE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals("about:blank", shadow.getLastLoadedUrl());
        activity.findViewById(R.id.error_reload_btn).performClick();
        assertEquals(PAGE, shadow.getLastLoadedUrl());
    }

    @Test
    public void routesLinks() {
        open(PAGE);
        assertTrue(click("https://m.example/a?cl_in_jsurl=https%3A%2F%2Fjs.example%2Fa.js&x=1"));
        Intent next = started();
        assertEquals(CommonBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.example/a?x=1", next.getStringExtra("news_url"));
        assertEquals("https://js.example/a.js", next.getStringExtra("extra_inject_js"));
        // cl_storage_tmp_value also opens a new activity, but the URL is passed on unchanged.
        assertTrue(click("https://m.example/b?cl_storage_tmp_value=1"));
        assertEquals("https://m.example/b?cl_storage_tmp_value=1", started().getStringExtra("news_url"));
        // A plain https link is not taken over, so the web view loads it itself.
        assertFalse(click("https://m.example/c"));
        assertTrue(click("tmall://shop"));
        assertNull(started());
        assertTrue(click("weixin://dl/business"));
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        assertTrue(click("intent://scan#Intent;scheme=zxing;package=com.example.scanner;end"));
        assertEquals("com.example.scanner", started().getPackage());
    }

    @Test
    public void theGivenScriptUrlIsAStringInThePage() {
        ShadowWebView shadow = open(PAGE, "extra_inject_js", "https://js.example/a.js?n=O'Brien");
        // The title callback is what injects the script.
        shadow.getWebChromeClient().onReceivedTitle(web, "T");
        // The URL holds slashes and a single quote. It must appear as a double-quoted JavaScript
        // string, with each / written as \/ and the quote left as it is.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("script.src = \"https:\\/\\/js.example\\/a.js?n=O'Brien\";"));
    }

    @Test
    public void blackListComesFromConfig() throws Exception {
        config("schema_black_list", "weixin,alipays");
        open(PAGE);
        assertTrue(click("alipays://pay"));
        assertNull(started());
        assertTrue(click("tmall://shop"));
        assertEquals("tmall://shop", started().getDataString());
        // With the value 0, alipays is no longer blocked. The open that follows builds a new
        // activity, which reads the new config.
        config("schema_black_list", "0");
        open(PAGE);
        assertTrue(click("alipays://pay"));
        assertEquals("alipays://pay", started().getDataString());
    }

    @Test
    public void partyLinkLoadsOnAgreement() {
        ShadowWebView shadow = open(PAGE);
        String party = "https://party.example/x?cl_party_name=Acme";
        // A link with cl_party_name is held back: the web view stays on PAGE until the dialog's
        // positive button loads the link.
        assertTrue(click(party));
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(party, shadow.getLastLoadedUrl());
        // Once agreed, the same link is no longer taken over, so the web view loads it directly.
        assertFalse(click(party));
        // a page opened with a party name loads without it
        assertEquals(PAGE, open(PAGE + "?cl_party_name=Acme").getLastLoadedUrl());
    }

    @Test
    public void downloadAsksThenSaves() throws Exception {
        ShadowWebView shadow = open(PAGE);
        // A download asks first: nothing reaches DownloadManager until the positive button is
        // pressed. After that, one request is queued and the round progress view shows.
        shadow.getDownloadListener().onDownloadStart("https://m.example/f.apk", "ua", "game.apk", "application/vnd.android.package-archive", 10);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        RoundProgressBar progress = activity.findViewById(R.id.download_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Once cl_disable_download_tip is 1, the next download is queued without a dialog, and
        // this same activity picks up the change.
        config("cl_disable_download_tip", "1");
        shadow.getDownloadListener().onDownloadStart("https://m.example/g.apk", "ua", "g.apk", "", 10);
        assertEquals(2, shadowOf(dm).getRequestCount());
    }

    @Test
    public void longPressSavesAnImage() throws Exception {
        ShadowWebView shadow = open(PAGE);
        // The hit test reports an image given as a data: URL. The context-menu item with id 1
        // saves it. The save finishes asynchronously, so the test polls for a toast for up to
        // about two seconds.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64,iVBORw0KGgo="));
        // ContextMenuBuilder is a framework class reached by reflection, so that the web view
        // fills a real menu.
        ContextMenu menu = ReflectionHelpers.callConstructor(Class.forName("com.android.internal.view.menu.ContextMenuBuilder").asSubclass(ContextMenu.class),
                ReflectionHelpers.ClassParameter.from(Context.class, activity));
        web.createContextMenu(menu);
        menu.performIdentifierAction(1, 0);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存"));
    }

    @Test
    public void sslErrorAsksAndCloses() {
        ShadowWebView shadow = open(PAGE);
        // An untrusted-certificate error for PAGE with a new handler. Pressing the negative button
        // on the dialog that follows finishes the activity.
        shadow.getWebViewClient().onReceivedSslError(web, new SslErrorHandler(), new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, PAGE));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackThenCloses() {
        ShadowWebView shadow = open(PAGE);
        // With history, back calls goBack once and the activity stays. Without history, back
        // finishes it.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithJump1GoesHome() {
        // With extra_type 1 and extra_jump 1, clicking the toolbar's ImageButton starts
        // AppActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity. The loop clicks
        // every ImageButton in the toolbar.
        open(PAGE, "extra_type", 1, "extra_jump", 1);
        ViewGroup toolbar = activity.getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        Intent home = started();
        assertEquals(AppActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAndMiniProgramResultsGoBackToThePage() {
        ShadowWebView shadow = open(PAGE);
        // dratetia: links are handled in the app. The part after # names a page function, which is
        // later evaluated with -1, so share#onShared gives "onShared(-1);". The idle lets that
        // posted result reach the page.
        assertTrue(click("dratetia://share#onShared"));
        idle();
        assertEquals("onShared(-1);", shadow.getLastEvaluatedJavascript());
        assertTrue(click("dratetia:///openMiniProgram?miniProgramId=gh_1&appId=wx1#onOpened"));
        idle();
        assertEquals("onOpened(-1);", shadow.getLastEvaluatedJavascript());
        // A dratetia: link with no action is still taken over.
        assertTrue(click("dratetia://"));
    }

    @Test
    public void adLinkOpensTheAdsPage() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            idle();
            // With extra_jump 3, the activity resolves the stub's adapi/ad?id=1001. It opens
            // landing/1001 in a new activity with extra_jump 4, then finishes itself. The loop
            // polls for that intent for up to about two seconds.
            open(stub.url() + "adapi/ad?id=1001", "extra_jump", 3);
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(20);
                idle();
                next = started();
            }
            assertEquals(stub.url() + "landing/1001", next.getStringExtra("news_url"));
            assertEquals(4, next.getIntExtra("extra_jump", 0));
            assertTrue(activity.isFinishing());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void urlWithoutSchemeGetsHttp() {
        assertEquals("http://m.example/p", open("m.example/p").getLastLoadedUrl());
    }

    @Test
    public void cacheRule() throws Exception {
        // This h5.webapp.example page uses LOAD_CACHE_ELSE_NETWORK by default. cl_wcache=1 turns
        // caching on for another host, and cl_wcache=0 turns it off with LOAD_NO_CACHE even here.
        // A plain page keeps LOAD_DEFAULT.
        open("https://h5.webapp.example/g");
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        open("https://m.example/g?cl_wcache=1");
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        open("https://h5.webapp.example/g?cl_wcache=0");
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
        open(PAGE);
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
        // With qcp_use_wcache_816 set to 0, the same h5 page gets LOAD_NO_CACHE instead of cached
        // loading.
        config("qcp_use_wcache_816", "0");
        open("https://h5.webapp.example/g");
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
    }
}
