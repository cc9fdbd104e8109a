/*
 * Checks that services built by ApiFactory reach the local StubServer with system parameters
 * added, and that a later config fetch exposes the posted key. It also checks how hostOf picks a
 * host from an ApiHost annotation and the run mode. setUp starts the stub and initialises
 * ApiFactory in release mode before each test, and tearDown stops the stub.
 */
package com.dratetia.support.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratetia.support.config.RemoteConfig;
import com.tormeren.gameshell.api.DynamicRequestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {

    /**
     * Distinct release and test hosts let the second test tell which one hostOf picked.
     */
    @ApiHost(releaseUrl = "https://r.example/", testUrl = "https://t.example/")
    interface TwoHosts {
    }

    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        ApiFactory.init(RuntimeEnvironment.getApplication(), ApiFactory.RUN_MODE_RELEASE);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void aServiceReachesTheStubWithSystemParamsAndTheConfigComesBack() throws Exception {
        String answer = ApiFactory.create(DynamicRequestApi.class)
                .postDynamic("config", new FormBody.Builder().add("cl_disable_download_tip", "1").build())
                .execute().body();
        assertEquals(true, answer.contains("cl_disable_download_tip"));
        // (the app's own config fetch may reach the stub too, as a GET)
        StubServer.Request sent = stub.received.stream().filter(r -> r.method.equals("POST")).findFirst().get();
        assertEquals("android", sent.param("os"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.param("bundle"));
        // The needsystemparam header is used on the client side and must not reach the server.
        assertNull(sent.headers.get("needsystemparam"));

        RemoteConfig.getInstance().fetch("https://config.example/");
        // The app-side RemoteConfig reads the key posted above once the support RemoteConfig has
        // fetched, while a key never set answers null.
        assertEquals("1", com.tormeren.gameshell.config.RemoteConfig.getString("cl_disable_download_tip"));
        assertNull(com.tormeren.gameshell.config.RemoteConfig.getString("schema_black_list"));
    }

    @Test
    public void theRunModePicksTheHostAndTheSettingOverridesIt() {
        ApiHost host = TwoHosts.class.getAnnotation(ApiHost.class);
        // Before HOST_PROPERTY is cleared, test mode answers the stub's URL rather than the
        // annotation's test host.
        assertEquals(stub.url(), ApiFactory.hostOf(host, ApiFactory.RUN_MODE_TEST));
        System.clearProperty(ApiFactory.HOST_PROPERTY);
        assertEquals("https://r.example/", ApiFactory.hostOf(host, ApiFactory.RUN_MODE_RELEASE));
        assertEquals("https://t.example/", ApiFactory.hostOf(host, ApiFactory.RUN_MODE_TEST));
        // Once the property is cleared the annotation decides, and pre mode falls back to the
        // release URL.
        assertEquals("https://r.example/", ApiFactory.hostOf(host, ApiFactory.RUN_MODE_PRE));
    }
}
