/*
 * Adapts a full-screen video ad interaction listener to the Bridge interface. call maps a numeric
 * id to one listener callback, and values returns the default value set stored when the object is
 * built.
 */
package com.bytedance.sdk.openadsdk.zy.g.g.g;

import bridge.api.proto.values.common.shared.ValueSets;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class g implements Bridge {

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;
    private ValueSet values;

    public g(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
        this.values = ValueSets.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int id, ValueSet valueSet, Class<T> resultType) {
        // With a null listener every call does nothing, so building the bridge with a null
        // listener is allowed.
        if (listener == null) {
            return null;
        }
        // Ids outside 131101 to 131105 are ignored, and every call returns null whatever resultType is.
        switch (id) {
            case 131101:
                listener.onAdShow();
                break;
            case 131102:
                listener.onAdVideoBarClick();
                break;
            case 131103:
                listener.onAdClose();
                break;
            case 131104:
                listener.onVideoComplete();
                break;
            case 131105:
                listener.onSkippedVideo();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return values;
    }
}
