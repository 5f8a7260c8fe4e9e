/*
 * Base for bridge ads that keep an app download state; GMAdBridge.BridgeAd writes the state
 * through setState.
 */
package ad.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;

/**
 * A Pangle app ad as mediation sees it, with its download state: 0 idle, 2 active, 3 paused,
 * 4 failed, 5 finished, 6 installed.
 */
public abstract class DownloadStateHolder extends MediationNativeAd {
    /**
     * Starts at 0, the idle state, as an int field's default; setState accepts any value without
     * checking it against the listed states.
     */
    private int state;

    public DownloadStateHolder(MediationAdLoaderImpl loader, Bridge bridge) {
        super(loader, bridge);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
