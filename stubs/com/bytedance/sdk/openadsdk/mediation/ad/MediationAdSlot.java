// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extraObjects = new HashMap<>();
    private boolean muted;
    private float volume = 1f;
    private boolean allowShowCloseBtn;

    public Map<String, Object> getExtraObject() { return extraObjects; }
    public boolean isMuted() { return muted; }
    public float getVolume() { return volume; }
    public boolean isAllowShowCloseBtn() { return allowShowCloseBtn; }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) { slot.extraObjects.put(key, value); return this; }
        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }
        public Builder setVolume(float volume) { slot.volume = volume; return this; }
        public Builder setAllowShowCloseBtn(boolean allow) { slot.allowShowCloseBtn = allow; return this; }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
