// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.slot;

/** A splash request's settings; the plain splash page takes none of them. */
public class GMAdSlotSplash {
    public static class Builder {
        public Builder setTestSlotId(String id) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        /**
         * The SDK sends onAdLoadTimeout once this time runs out, but nothing here ever times out.
         */
        public Builder setTimeOut(int timeOut) { return this; }
        public Builder setSplashButtonType(int type) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public Builder setSplashShakeButton(boolean shake) { return this; }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
