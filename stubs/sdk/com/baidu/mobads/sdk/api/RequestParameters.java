// Stand-in for the Baidu ad SDK (not served by any registry): request parameters; the app only uses the defaults.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
