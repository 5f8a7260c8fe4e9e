// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk.mediation.init;

/** The user facts that mediation groups users by; apps override what they know. */
public class MediationConfigUserInfoForSegment {
    public String getUserId() {
        return null;
    }
}
