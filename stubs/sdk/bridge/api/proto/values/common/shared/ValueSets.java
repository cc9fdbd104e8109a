// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): the shared empty value set.
package bridge.api.proto.values.common.shared;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSets {
    public static final ValueSet DEFAULT_VALUE_SET = new ValueSet() {
    };

    private ValueSets() {
    }
}
