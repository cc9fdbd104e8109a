/*
 * Narrows MapResultCallback to deliver KsRewardVideoAd results keyed by string.
 */
package com.dratetia.support.ad.ks.data.callback;

import com.kwad.sdk.api.KsRewardVideoAd;

public interface RewardVideoAdCallback extends MapResultCallback<KsRewardVideoAd> {
}
