// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): the switch that tests set.
package com.bytedance.sdk.openadsdk;

public final class PangleStandIn {
    /** Set by tests only: every express ad render, reward and full-screen video load then answers with its failure. */
    public static boolean failLoads;

    private PangleStandIn() {
    }
}
