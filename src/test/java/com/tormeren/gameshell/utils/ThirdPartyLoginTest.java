/*
 * Exercises ThirdPartyLogin's Alipay and WeChat flows against the stub. Each test installs the
 * needed package into Robolectric's package manager, starts a login, supplies an auth code and
 * waits for the LoginCallback, which appends ok: or error: lines to results. Server failures come
 * from replacing a stub route with one that throws. setUp makes a fresh stub and activity, and
 * tearDown stops the stub and clears the static OpenAuthTask.authCode so it does not carry into
 * the next test.
 */
package com.tormeren.gameshell.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.OpenAuthTask;
import com.apwzhuan.wzhzszp.wxapi.WXEntryActivity;
import com.dratetia.support.network.ApiFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private StubServer stub;
    private AppCompatActivity activity;
    /**
     * Filled in callback order, so index 0 is the first result delivered.
     */
    private final List<String> results = new ArrayList<>();
    private final ThirdPartyLogin.LoginCallback callback = new ThirdPartyLogin.LoginCallback() {
        @Override
        public void onSuccess(String ssoParams) {
            results.add("ok:" + ssoParams);
        }

        @Override
        public void onError(String errMsg) {
            results.add("error:" + errMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        stub.stop();
        OpenAuthTask.authCode = null;
    }

    private void waitForResult() throws Exception {
        // Polls for up to about two seconds, idling the main looper so callbacks posted there can
        // run.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void installAlipay() {
        // Only the package name is set; being installed is what moves the Alipay flow past its
        // not-installed error.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAlipayCodeIsExchangedWithTheServer() throws Exception {
        installAlipay();
        // A static read by the Alipay auth step; setting it before login makes that step yield
        // code-1.
        OpenAuthTask.authCode = "code-1";
        ThirdPartyLogin.loginWithAlipay(activity, callback);
        waitForResult();
        // On success the callback receives the auth code itself.
        assertEquals("ok:code-1", results.get(0));
        Map<String, String> sent = ((List<Map<String, String>>) stub.store.get("logins")).get(0);
        assertEquals(activity.getPackageName(), sent.get("bundle"));
        // an error status from the server is a failure
        results.clear();
        // The replaced route throws, so the exchange fails and the caller gets the fixed
        // network-error message below.
        stub.on("alipay/oauth", request -> {
            throw new IllegalStateException("down");
        });
        ThirdPartyLogin.loginWithAlipay(activity, callback);
        waitForResult();
        assertEquals("error:网络异常请稍后再试", results.get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWeChatCodeSignsInAtTheAccountServer() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // signed with WeChat's certificate, which the SDK checks (read from the SDK itself)
        String sdk = new String(IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher certificate = Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        // find must succeed here, or group() throws IllegalStateException.
        certificate.find();
        weChat.signatures = new Signature[]{new Signature(certificate.group())};
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        ThirdPartyLogin.loginWithPlatform(activity, callback);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code";
        // loginWithPlatform waits for a response; passing SendAuth.Resp to a new WXEntryActivity's
        // onResp supplies the code wx-code.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        waitForResult();
        // Success carries sso_auth= followed by the token ApiFactory holds after the server
        // sign-in.
        assertEquals("ok:sso_auth=" + ApiFactory.getSsoAuth(), results.get(0));
        Map<String, String> sent = ((List<Map<String, String>>) stub.store.get("logins")).get(0);
        assertEquals("wx-code", sent.get("code"));
        assertNotNull(ApiFactory.getSsoAuth());
        // an error status from the server is a failure
        results.clear();
        stub.on("user/login2", request -> {
            throw new IllegalStateException("down");
        });
        ThirdPartyLogin.loginWithPlatform(activity, callback);
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        waitForResult();
        assertEquals("error:网络异常，请重新尝试", results.get(0));
    }

    @Test
    public void eachFailureReachesTheCallerWithItsReason() throws Exception {
        // The first call runs before Alipay is installed and the second after; the WeChat call
        // runs with no WeChat package installed.
        ThirdPartyLogin.loginWithAlipay(activity, callback);
        installAlipay();
        ThirdPartyLogin.loginWithAlipay(activity, callback);
        ThirdPartyLogin.loginWithPlatform(activity, callback);
        waitForResult();
        // Index 0 is the first Alipay call's not-installed message and index 1 is the WeChat
        // error, which both arrive before the second Alipay result.
        assertEquals("error:请至应用市场安装支付宝", results.get(0));
        assertEquals("error:WeChat is not installed", results.get(1));
        // The second Alipay result comes later, so an extra sleep and idle let it land before
        // index 2 is read.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error:当前未安装支付宝", results.get(2));
    }
}
