// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private String testSlotId;
    private int width;
    private int height;
    private int timeOut = 3000;

    public String getTestSlotId() { return testSlotId; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getTimeOut() { return timeOut; }

    /** Keeps what the stand-in reads; the button and download styles have no effect here. */
    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setTestSlotId(String id) { slot.testSlotId = id; return this; }
        public Builder setImageAdSize(int width, int height) { slot.width = width; slot.height = height; return this; }
        public Builder setTimeOut(int timeOut) { slot.timeOut = timeOut; return this; }
        public Builder setSplashButtonType(int type) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public Builder setSplashShakeButton(boolean shake) { return this; }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
