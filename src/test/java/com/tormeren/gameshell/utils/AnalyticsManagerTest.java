/*
 * Checks that AnalyticsManager does not start the analytics SDK while remote config lacks a data
 * sink URL. Once a sink URL is posted to the stub and fetched, a second initAnalytics starts the
 * SDK with a derived login id and replays the install tracked earlier.
 */
package com.tormeren.gameshell.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dratetia.support.clutils.utils.DeviceUuidFactory;
import com.dratetia.support.config.RemoteConfig;
import com.dratetia.support.network.ApiFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void theSdkStartsOnceTheSinkIsConfiguredAndReplaysTheInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer stub = StubServer.start(0);
        try {
            RemoteConfig.getInstance().fetch(stub.url());
            // The install is tracked before any init; the getInstalls check at the end shows it
            // was held and sent once the SDK started.
            AnalyticsManager.INSTANCE.trackAppInstall(app);
            AnalyticsManager.INSTANCE.initAnalytics(app);
            // No login id yet, because the first fetched config has no data_sink_online_url.
            assertNull(SensorsDataAPI.sharedInstance().getLoginId());

            FormBody sink = new FormBody.Builder().add("data_sink_online_url", stub.url() + "sa").build();
            // Posting to the stub's config endpoint adds the key to what the next fetch returns.
            ApiFactory.client().newCall(new Request.Builder().url(stub.url() + "config").post(sink).build()).execute().close();
            RemoteConfig.getInstance().fetch(stub.url());
            AnalyticsManager.INSTANCE.initAnalytics(app);
            SensorsDataAPI sdk = SensorsDataAPI.sharedInstance();
            String uuid = DeviceUuidFactory.getIns(app).getDeviceUuid().toString();
            // The login id is EncodeUtils.encode of the device UUID and the package name joined by
            // an underscore.
            assertEquals(EncodeUtils.encode(uuid + "_" + app.getPackageName()), sdk.getLoginId());
            assertEquals(app.getPackageName(), sdk.getSuperProperties().getString("$app_id"));
            assertEquals("", sdk.getInstalls().get(0).getString("$oaid"));
        } finally {
            stub.stop();
        }
    }
}
