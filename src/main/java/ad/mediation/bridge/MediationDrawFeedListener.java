/*
 * Receives draw-feed load results and reports them to the mediation loader. Each loaded ad is
 * paired with a bridge from the loader through GMAdBridge.BridgeAd, and the bridges are sent in
 * one success call, while empty results and errors take the failure path.
 */
package ad.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

import java.util.ArrayList;
import java.util.List;

public class MediationDrawFeedListener implements TTAdNative.DrawFeedAdListener {
    public final boolean isDraw;
    public final MediationAdLoaderImpl loader;

    public MediationDrawFeedListener(GMAdBridge adBridge, MediationAdLoaderImpl mediationAdLoaderImpl, boolean draw) {
        this.loader = mediationAdLoaderImpl;
        this.isDraw = draw;
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        // A null or empty list is reported as failure code 80001 rather than an empty success, so
        // notifyAdSuccess is never called with zero bridges.
        if (list == null || list.isEmpty()) {
            this.loader.notifyAdFailed(80001, "load成功但返回广告是空");
            return;
        }
        List<Bridge> bridges = new ArrayList<>();
        for (TTFeedAd feedAd : list) {
            // getGMBridge is called once per ad, giving one list entry per loaded ad in load
            // order.
            Bridge gmBridge = this.loader.getGMBridge();
            // constructed for its effect on the bridge; the instance itself is not kept
            new GMAdBridge.BridgeAd(feedAd, this.isDraw, this.loader, gmBridge);
            bridges.add(gmBridge);
        }
        this.loader.notifyAdSuccess(bridges);
    }

    @Override
    public void onError(int code, String message) {
        this.loader.notifyAdFailed(code, message);
    }
}
