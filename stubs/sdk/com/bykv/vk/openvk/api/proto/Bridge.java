// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): the bridge through which the SDK calls the
// app's listeners by numeric call id.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> resultType);

    ValueSet values();
}
