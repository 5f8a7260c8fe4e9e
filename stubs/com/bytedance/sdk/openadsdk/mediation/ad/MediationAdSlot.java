// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** Mediation's per-request settings; the plain ads play no sound and take no network extras. */
public class MediationAdSlot {
    public static class Builder {
        public Builder setExtraObject(String key, Object value) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setAllowShowCloseBtn(boolean allow) { return this; }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
