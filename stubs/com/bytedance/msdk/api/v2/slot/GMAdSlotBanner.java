// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.slot;

/** A banner request's settings: how many plain ads to answer with. */
public class GMAdSlotBanner {
    public final int adCount;

    GMAdSlotBanner(int adCount) {
        this.adCount = adCount;
    }

    public static class Builder {
        private int adCount = 1;

        /**
         * Ignored here, while the SDK loads from the named test slot.
         */
        public Builder setTestSlotId(String id) { return this; }
        public Builder setAdCount(int count) { adCount = count; return this; }
        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(adCount);
        }
    }
}
