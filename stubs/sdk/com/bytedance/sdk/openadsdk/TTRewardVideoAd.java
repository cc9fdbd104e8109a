// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): the reward video ad type. The app's files
// only read its interaction type.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {

    /** 0: no particular interaction. */
    public int getInteractionType() {
        return 0;
    }
}
