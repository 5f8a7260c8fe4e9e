// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation facts of one loaded ad; after destroy() it has none left to show. */
public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpmInfo;
    private boolean destroyed;

    public MediationBaseManager(String ecpm) {
        ecpmInfo = new MediationAdEcpmInfo(ecpm);
    }

    public boolean isReady() {
        return !destroyed;
    }

    public boolean hasDislike() {
        return !destroyed;
    }

    /** The shown ad's price, or null once the ad is destroyed. */
    public MediationAdEcpmInfo getShowEcpm() {
        return destroyed ? null : ecpmInfo;
    }

    public void destroy() {
        destroyed = true;
    }
}
