// Stand-in for the ad SDK's mediation bridge protocol (com.bykv.vk.openvk.api.proto), which no registry serves.
package com.bykv.vk.openvk.api.proto;

/** One side of the bridge: a numbered call with its values, answering a value of the given type. */
public interface Caller {
    <T> T call(int id, ValueSet values, Class<T> type);
}
