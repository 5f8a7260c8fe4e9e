// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A network adapter's load side. Mediation calls realLoader; the adapter answers with
 * notifyAdSuccess (one bridge from getGMBridge per ad) or notifyAdFailed, which the loaded and
 * failures lists keep.
 */
public abstract class MediationAdLoaderImpl {
    public final List<Bridge> loaded = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();

    public abstract void realLoader(Context context, MediationAdSlotValueSet slot);

    /** Mediation's side of one ad: it keeps each event the ad reports, in order. */
    public Bridge getGMBridge() {
        return new AdEvents();
    }

    public void notifyAdSuccess(List<Bridge> ads) {
        loaded.addAll(ads);
    }

    public void notifyAdFailed(int code, String message) {
        failures.add(code + ": " + message);
    }

    public static class AdEvents implements Bridge {
        /** The ad that reports here, which mediation calls to render, show and destroy it. */
        public MediationNativeAd ad;
        public final List<Integer> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            events.add(id);
            return null;
        }

        @Override
        public ValueSet values() {
            return MediationValueSetBuilder.create().build();
        }
    }
}
