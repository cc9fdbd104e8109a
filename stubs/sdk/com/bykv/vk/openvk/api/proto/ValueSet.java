// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): the value set passed over the SDK's bridge;
// the app reads no value from it.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
