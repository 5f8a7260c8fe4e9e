/*
 * Fails fast with IllegalStateException when the init config is null and returns quietly
 * otherwise; it keeps no state.
 */
package ads.bridge;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

public class KsInitHelper {
    /** The SDK is started only through realInitAdn, which keeps the config its privacy answers read. */
    public static void prepare(MediationInitConfig config) {
        if (config == null) {
            throw new IllegalStateException("ks adapter has no init config");
        }
    }
}
