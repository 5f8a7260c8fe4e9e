// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge;

/** The app's privacy answers for the mediated networks; this stand-in reads none of them. */
public class MediationCustomController {
}
