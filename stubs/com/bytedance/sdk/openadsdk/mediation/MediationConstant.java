// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    /** Why a bid lost, in the order the adapters map them. */
    public enum BiddingLossReason {
        LOW_PRICE, TIME_OUT, NO_AD, OTHER
    }
}
