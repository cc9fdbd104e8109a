// Stand-in for the Sensors Analytics SDK's start options (see SensorsDataAPI): the stand-in sends nothing, so it keeps none.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enabled) {
        return this;
    }
}
