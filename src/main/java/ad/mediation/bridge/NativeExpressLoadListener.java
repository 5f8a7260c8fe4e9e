/*
 * Turns the SDK's native express load result into the mediation loader's success or failure
 * callback. Errors pass straight through. A non-empty result becomes a list with one bridge per
 * non-null ad, each bridge taken fresh from the loader and wrapped by a new NativeExpressAd.
 */
package ad.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final MediationAdLoaderImpl loader;
    /**
     * Handed unchanged to every NativeExpressAd this listener creates.
     */
    public final boolean showPrice;

    public NativeExpressLoadListener(NativeExpressLoader host, MediationAdLoaderImpl loader, boolean showPrice) {
        this.loader = loader;
        this.showPrice = showPrice;
    }

    @Override
    public void onError(int code, String message) {
        loader.notifyAdFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // 成功加载的情况下，检查返回结果的非空以及对象本身的非空
        if(ads == null || ads.size() == 0) {
            // Code 80001 reports a load that succeeded but returned no ads.
            loader.notifyAdFailed(80001, "load成功但返回广告是空");
        } else {
            List<Bridge> list = new ArrayList<Bridge>();
            for(TTNativeExpressAd ad : ads) {
                if(ad == null) {
                    // Null entries are skipped, so the reported list can be shorter than the
                    // SDK's. If every entry is null, notifyAdSuccess still receives an empty list
                    // rather than a failure.
                    continue;
                }
                Bridge bridge = loader.getGMBridge();
                new NativeExpressLoader.NativeExpressAd(ad, showPrice, loader, bridge);
                list.add(bridge);
            }
            loader.notifyAdSuccess(list);
        }
    }
}
