// Stand-in for the Kuaishou ad SDK (not served by any registry): the reward video ad type. The app's files only ask
// whether it can still be shown.
package com.kwad.sdk.api;

public class KsRewardVideoAd {

    public boolean isAdEnable() {
        return true;
    }
}
