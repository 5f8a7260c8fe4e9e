// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import java.util.Map;

/** What mediation asks one network's adapter to load; network-specific settings keep their defaults. */
public class MediationAdSlotValueSet {
    private final String adnId;
    private final int adCount;
    private final Map<String, Object> params;

    public MediationAdSlotValueSet(String adnId, int adCount, Map<String, Object> params) {
        this.adnId = adnId;
        this.adCount = adCount;
        this.params = params;
    }

    public String getADNId() { return adnId; }
    public int getAdCount() { return adCount; }
    public Map<String, Object> getParams() { return params; }
    public Object getGdtDownAPPConfirmPolicy() { return null; }
    public int getGdtMaxVideoDuration() { return 0; }
    public int getGdtMinVideoDuration() { return 0; }
    public Object getGdtNativeLogoParams() { return null; }
}
