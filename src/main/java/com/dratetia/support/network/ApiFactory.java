/*
 * Shared network setup. init records the app context and run mode, and create turns an @ApiHost
 * interface into a Retrofit service whose base URL follows that mode. All services share one
 * lazily built OkHttpClient, which keeps server cookies in a static map by name and adds device
 * and time parameters to marked requests. Class-wide locking guards the client, cookies and mode.
 * init should therefore run before the first create, which otherwise uses release hosts.
 */
package com.dratetia.support.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dratetia.support.clutils.utils.DeviceUuidFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services of the app. Each interface names its hosts with {@link ApiHost}; the run mode
 * given to {@link #init} picks one (0 release, 1 test, 2 pre; a missing one falls back to release). The system
 * property {@value #HOST_PROPERTY}, when set, takes the place of every host (runs and tests point it at a
 * server on this machine). A request with the header "needSystemParam: 1" gets the system parameters added to
 * its query. Cookies the servers set are kept, among them the account server's single sign-on token. Callbacks
 * come on the main thread.
 */
public final class ApiFactory {

    public static final String HOST_PROPERTY = "dratetia.api.host";
    public static final int RUN_MODE_RELEASE = 0;
    public static final int RUN_MODE_TEST = 1;
    public static final int RUN_MODE_PRE = 2;
    private static final String SSO_AUTH = "sso_auth";

    private static Context appContext;
    /**
     * Read by create at each call, so services made before init keep the release host.
     */
    private static int runMode = RUN_MODE_RELEASE;
    /**
     * Keyed by cookie name alone, so a later cookie with the same name replaces the earlier one
     * whatever host set it; kept only in memory, so it is lost when the process ends.
     */
    private static final Map<String, Cookie> cookies = new HashMap<>();
    private static OkHttpClient client;

    private ApiFactory() {
    }

    public static synchronized void init(Context context, int mode) {
        appContext = context.getApplicationContext();
        runMode = mode;
    }

    /** The given host, or the one that the host property sets. */
    public static String host(String url) {
        String override = System.getProperty(HOST_PROPERTY);
        // An unset or empty property leaves the given host unchanged.
        return TextUtils.isEmpty(override) ? url : override;
    }

    /** The host for the run mode, or the one that the host property sets. */
    public static String hostOf(ApiHost host, int mode) {
        // Test or pre mode with an empty URL, or any other mode, ends at releaseUrl; e.g. mode 1
        // with testUrl "" uses releaseUrl.
        String url = mode == RUN_MODE_TEST ? host.testUrl() : mode == RUN_MODE_PRE ? host.preUrl() : "";
        return host(TextUtils.isEmpty(url) ? host.releaseUrl() : url);
    }

    public static synchronized <T> T create(Class<T> service) {
        ApiHost host = service.getAnnotation(ApiHost.class);
        if (host == null) {
            throw new IllegalArgumentException(service.getName() + " has no @ApiHost");
        }
        // Retrofit rejects a base URL that does not end in "/", so every host must end with one.
        return new Retrofit.Builder()
                .baseUrl(hostOf(host, runMode))
                .client(client())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /** The single sign-on token that the account server set at login, or null before one. */
    public static synchronized String getSsoAuth() {
        Cookie cookie = cookies.get(SSO_AUTH);
        return cookie == null ? null : cookie.value();
    }

    /** The one HTTP client of the app's APIs. */
    public static synchronized OkHttpClient client() {
        // Built once on first use and shared by every service and by RemoteConfig's fetch, so
        // cookies and the interceptor apply to all of them.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                            synchronized (ApiFactory.class) {
                                for (Cookie cookie : list) {
                                    cookies.put(cookie.name(), cookie);
                                }
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            synchronized (ApiFactory.class) {
                                List<Cookie> list = new ArrayList<>();
                                for (Cookie cookie : cookies.values()) {
                                    // matches checks the cookie's domain and path against the URL,
                                    // so a cookie is sent only where it applies.
                                    if (cookie.matches(url)) {
                                        list.add(cookie);
                                    }
                                }
                                return list;
                            }
                        }
                    })
                    .addInterceptor(chain -> chain.proceed(withSystemParams(chain.request())))
                    .build();
        }
        return client;
    }

    private static Request withSystemParams(Request request) {
        // Only the exact value "1" adds the parameters; every other request goes out unchanged.
        if (!"1".equals(request.header("needSystemParam"))) {
            return request;
        }
        HttpUrl.Builder url = request.url().newBuilder()
                .addQueryParameter("os", "android")
                .addQueryParameter("ts", String.valueOf(System.currentTimeMillis() / 1000));
        // Before init there is no context, so bundle and udid are left out and only os and ts are
        // added.
        if (appContext != null) {
            url.addQueryParameter("bundle", appContext.getPackageName())
                    .addQueryParameter("udid", DeviceUuidFactory.getIns(appContext).getDeviceUuid().toString());
        }
        // Drops the marker header so the server never receives it.
        return request.newBuilder().removeHeader("needSystemParam").url(url.build()).build();
    }
}
