// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge;

public interface IMediationLocation {
    double getLatitude();

    double getLongitude();
}
