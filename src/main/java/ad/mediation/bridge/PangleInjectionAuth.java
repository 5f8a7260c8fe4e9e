/*
 * Implements TTLiveTokenInjectionAuth around the PangleInitAdapter that creates it; the adapter
 * reference, set once in the constructor, is its only state.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.live.TTLiveTokenInjectionAuth;

/**
 * The live-room sign-in handed to the Pangle SDK: it passes on the one mediation gave the adapter
 * (callFunction 8243).
 */
public class PangleInjectionAuth implements TTLiveTokenInjectionAuth {
    public final PangleInitAdapter adapter;

    public PangleInjectionAuth(PangleInitAdapter adapter) {
        this.adapter = adapter;
    }
}
