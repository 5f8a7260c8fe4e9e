// Stand-in for the ad SDK's mediation bridge protocol (com.bykv.vk.openvk.api.proto), which no registry serves.
package com.bykv.vk.openvk.api.proto;

/** Values under numeric keys. */
public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);
}
