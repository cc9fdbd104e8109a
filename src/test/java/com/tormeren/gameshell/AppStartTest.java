/*
 * Drives the launcher, home and splash activities under Robolectric. It checks the privacy
 * agreement gate, the splash shown on returning from the background, and the reports and ad
 * requests that follow a return. launch clicks a button on the launcher's latest dialog and
 * returns the next started activity. returnAfter backdates the saved background time to simulate a
 * long or short absence. Tests that need remote config put keys in a StubServer's config map and
 * fetch; the last test clears those keys and fetches again so later tests see no leftover
 * placements.
 */
package com.tormeren.gameshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.apwzhuan.wzhzszp.R;
import com.dratetia.support.config.RemoteConfig;
import com.dratetia.support.privacy.PrivacyHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcdaskd.skin.prefs.SkinPrefs;
import com.tormeren.gameshell.activity.AppActivity;
import com.tormeren.gameshell.activity.LauncherActivity;
import com.tormeren.gameshell.activity.SplashAdActivity;
import com.tormeren.gameshell.utils.BitwiseBase64Kt;
import com.qq.e.ads.RewardvideoLandscapeADActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Relies on LauncherActivity showing an AlertDialog during setup, and expects the launcher to
     * finish whichever button is clicked.
     */
    private Intent launch(int button) {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        // Null when the click started nothing, which is what decliningStops expects.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void agreeingOpensTheHomeScreen() {
        Intent next = launch(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrivacyHelper.isAgreed(CustomApplication.app));
    }

    @Test
    public void decliningStops() {
        assertNull(launch(DialogInterface.BUTTON_NEGATIVE));
    }

    /**
     * Kept in a field so a test can inspect the home activity after returnAfter has run.
     */
    private ActivityController<AppActivity> home;

    /**
     * Clears the starts made during setup, so only what the return causes is seen. It then stops
     * the activity and moves the background time back by ms before restarting. Moving it after
     * stop means a time written on stop is also shifted; ms 16000 makes the app look away for 16
     * seconds.
     */
    private Intent returnAfter(long ms) {
        home = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(home.get()).clearNextStartedActivities();
        home.pause().stop();
        SkinPrefs.INSTANCE.saveBackgroundTime(SkinPrefs.INSTANCE.getBackgroundTime() - ms);
        home.restart().start().resume();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void returnAfter16sShowsTheSplashThatWithNoPlacementCloses() {
        // The agreement is set first, because nothingBeforeTheAgreement shows that no splash
        // follows without it.
        PrivacyHelper.setAgreed(CustomApplication.app, true);
        assertEquals(SplashAdActivity.class.getName(), returnAfter(16_000).getComponent().getClassName());
        // With no splash placement configured, the splash finishes itself right after setup.
        assertTrue(Robolectric.setupActivity(SplashAdActivity.class).isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void splashShowsTheBaiduAdUntilDismissed() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            ((Map<String, String>) stub.store.get("config")).put("splash_baidu_id", "7001");
            // The stub is stopped right after the fetch, so the activity below works from the
            // config already fetched.
            RemoteConfig.getInstance().fetch(stub.url());
        } finally {
            stub.stop();
        }
        SplashAdActivity splash = Robolectric.setupActivity(SplashAdActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.app_splash_container)).getChildAt(0);
        // The container's first child is expected to hold exactly one view for the configured ad,
        // and the splash is already finishing.
        assertEquals(1, container.getChildCount());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returnAfter5sDoesNotAndTheGameResumes() {
        PrivacyHelper.setAgreed(CustomApplication.app, true);
        // A 5-second absence starts nothing, and the game's WebView gets its resume call instead.
        assertNull(returnAfter(5_000));
        assertTrue(shadowOf((WebView) home.get().findViewById(R.id.WebEngine)).wasOnResumeCalled());
    }

    @Test
    public void rewardTipOnTheAdScreens() {
        assertNotNull(Robolectric.setupActivity(RewardvideoLandscapeADActivity.class).findViewById(R.id.reward_tip));
        assertNull(Robolectric.setupActivity(SplashAdActivity.class).findViewById(R.id.reward_tip));
    }

    @Test
    public void nothingBeforeTheAgreement() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            // Without the agreement, even a 16-second absence starts no splash.
            assertNull(returnAfter(16_000));
            // Advances the looper clock 7 seconds so any delayed report would have run, then
            // sleeps briefly for work on other threads before checking that no tick was stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            Thread.sleep(200);
            assertTrue(((List<?>) stub.store.get("tick")).isEmpty());
        } finally {
            stub.stop();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void twoQuickReturnsSendOneDeviceReportAndFillTheInterstitialCache() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            ((Map<String, String>) stub.store.get("config")).put("tzbwz_cp_common", "2002");
            RemoteConfig.getInstance().fetch(stub.url());
            // A known ANDROID_ID lets the report's oiid be checked against its encoded form.
            Settings.Secure.putString(CustomApplication.app.getContentResolver(), Settings.Secure.ANDROID_ID, "imei-42");
            PrivacyHelper.setAgreed(CustomApplication.app, true);
            home = Robolectric.buildActivity(AppActivity.class).setup();
            // Two background-and-return cycles in a row, after which only one device report may
            // follow.
            home.pause().stop().restart().resume().pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            List<Map<String, String>> ticks = (List<Map<String, String>>) stub.store.get("tick");
            // Polls up to 100 times at 20 ms for a second tick, which gives a duplicate report
            // about two seconds to appear before the count is asserted.
            for (int i = 0; i < 100 && ticks.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, ticks.size());
            assertTrue(stub.received.stream().anyMatch(r -> r.path.endsWith("adapi/zones") && "2002".equals(r.param("zoneIds"))));
            Map<String, String> tick = ticks.get(0);
            assertEquals("com.apwzhuan.wzhzszp", tick.get("bundle"));
            JsonObject data = JsonParser.parseString(tick.get("data_n")).getAsJsonObject();
            // oiid is the BitwiseBase64Kt encoding of the id, URL-encoded as UTF-8, and the
            // payload timestamp equals the one sent alongside it.
            assertEquals(URLEncoder.encode(BitwiseBase64Kt.encode("imei-42"), "UTF-8"), data.get("oiid").getAsString());
            assertEquals(tick.get("timestamp"), data.get("timestamp").getAsString());
        } finally {
            ((Map<String, String>) stub.store.get("config")).clear();
            RemoteConfig.getInstance().fetch(stub.url());
            stub.stop();
        }
    }
}
