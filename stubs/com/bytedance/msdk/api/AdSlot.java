// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api;

/** One request as mediation describes it to the networks' adapters. */
public class AdSlot {
    private final String adUnitId;
    private final int adType;
    private final int adCount;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;

    public AdSlot(String adUnitId, int adType, int adCount, int imgAcceptedWidth, int imgAcceptedHeight) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.adCount = adCount;
        this.imgAcceptedWidth = imgAcceptedWidth;
        this.imgAcceptedHeight = imgAcceptedHeight;
    }

    public String getAdUnitId() { return adUnitId; }
    public int getAdType() { return adType; }
    public int getAdCount() { return adCount; }
    public int getImgAcceptedWidth() { return imgAcceptedWidth; }
    public int getImgAcceptedHeight() { return imgAcceptedHeight; }
    /**
     * These five getters give fixed answers in this stub whatever the request, while the real
     * AdSlot returns what its Builder was given.
     */
    public int getOrientation() { return 1; }
    public String getUserID() { return ""; }
    public String getMediaExtra() { return ""; }
    public int getAdStyleType() { return 1; }
    public int getBannerSize() { return 6; }
}
