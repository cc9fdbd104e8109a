// Stand-in for the Sensors Analytics SDK (not served by any registry): only the members the app calls.
// It keeps what it is given in memory instead of sending it to the analytics server.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {

    private static SensorsDataAPI instance;
    private final List<JSONObject> installs = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private String loginId;

    private SensorsDataAPI() {
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI();
    }

    /** Like the SDK, calls before the start go to an instance that records nothing for the app. */
    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            return new SensorsDataAPI();
        }
        return instance;
    }

    public void trackAppInstall(JSONObject properties) {
        installs.add(properties);
    }

    /**
     * In the Sensors SDK, identify sets the anonymous id and getLoginId gives the id passed to
     * login; here getLoginId returns whatever identify was given.
     */
    public void identify(String distinctId) {
        loginId = distinctId;
    }

    public void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.opt(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public List<JSONObject> getInstalls() {
        return installs;
    }

    public JSONObject getSuperProperties() {
        return superProperties;
    }

    public String getLoginId() {
        return loginId;
    }
}
