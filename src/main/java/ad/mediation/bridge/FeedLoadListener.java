/*
 * Turns the SDK's feed ad load result into notifications for the mediation loader. Errors pass
 * straight through. A non-empty list becomes one bridge per ad, each wired to a new FeedAdHolder,
 * and all bridges are reported together in load order.
 */
package ad.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadListener implements TTAdNative.FeedAdListener {

    public final MediationAdLoaderImpl loader;
    public final boolean videoEnabled;

    public FeedLoadListener(AdBridgeHost host, MediationAdLoaderImpl loader, boolean videoEnabled) {
        this.loader = loader;
        this.videoEnabled = videoEnabled;
    }

    @Override
    public void onError(int code, String message) {
        loader.notifyAdFailed(code, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
        // A null or empty list counts as a failure and is reported with a fixed code and message,
        // so the loader never gets an empty success.
        if (ttFeedAds == null || ttFeedAds.isEmpty()) {
            loader.notifyAdFailed(80001, "load成功但返回广告是空");
            return;
        }
        List<Bridge> result = new ArrayList<>();
        for (TTFeedAd ad : ttFeedAds) {
            // A fresh bridge is requested for each ad, so two ads give two separate bridges in the
            // result.
            Bridge bridge = loader.getGMBridge();
            // the holder wires itself to the bridge
            new AdBridgeHost.FeedAdHolder(ad, videoEnabled, loader, bridge);
            result.add(bridge);
        }
        loader.notifyAdSuccess(result);
    }
}
