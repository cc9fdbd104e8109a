// Stand-in for the Kuaishou ad SDK (not served by any registry): the entry point to the load manager, and the switch
// that tests set.
package com.kwad.sdk.api;

public final class KsAdSDK {
    /** Set by tests only: every load then answers with its error callback. */
    public static boolean failLoads;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
