package com.tormeren.gameshell.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.OpenAuthTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private StubServer stub;
    private AppCompatActivity activity;
    private final List<String> results = new ArrayList<>();
    private final ThirdPartyLogin.LoginCallback callback = new ThirdPartyLogin.LoginCallback() {
        @Override
        public void onSuccess(String ssoParams) {
            results.add("ok:" + ssoParams);
        }

        @Override
        public void onError2(String errMsg) {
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
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(activity.getPackageManager()).installPackage(alipay);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAlipayCodeIsExchangedWithTheServer() throws Exception {
        installAlipay();
        OpenAuthTask.authCode = "code-1";
        ThirdPartyLogin.loginWithAlipay(activity, callback);
        waitForResult();
        assertEquals("ok:code-1", results.get(0));
        Map<String, String> sent = ((List<Map<String, String>>) stub.store.get("logins")).get(0);
        assertEquals(activity.getPackageName(), sent.get("bundle"));
    }

    @Test
    public void eachFailureReachesTheCallerWithItsReason() throws Exception {
        ThirdPartyLogin.loginWithAlipay(activity, callback);
        installAlipay();
        ThirdPartyLogin.loginWithAlipay(activity, callback);
        ThirdPartyLogin.loginWithPlatform(activity, callback);
        waitForResult();
        assertEquals("error:请至应用市场安装支付宝", results.get(0));
        assertEquals("error:WeChat is not installed", results.get(1));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error:当前未安装支付宝", results.get(2));
    }
}
