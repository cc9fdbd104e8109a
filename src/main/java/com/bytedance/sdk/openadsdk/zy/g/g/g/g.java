package com.bytedance.sdk.openadsdk.zy.g.g.g;

import bridge.api.proto.values.common.shared.ValueSets;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Bridge adapter that turns numeric call ids into full-screen video listener callbacks.
 */
public class g implements Bridge {

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener zc;
    private ValueSet g;

    public g(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener zc) {
        this.zc = zc;
        this.g = ValueSets.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // With no listener, every call does nothing.
        if (zc == null) {
            return null;
        }
        // Ids outside 131101 to 131105 are ignored, and every call returns null whatever cls is.
        switch (i) {
            case 131101:
                zc.onAdShow();
                break;
            case 131102:
                zc.onAdVideoBarClick();
                break;
            case 131103:
                zc.onAdClose();
                break;
            case 131104:
                zc.onVideoComplete();
                break;
            case 131105:
                zc.onSkippedVideo();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        // This is always the shared default set, because nothing here adds values.
        return g;
    }
}
