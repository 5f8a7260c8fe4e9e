/*
 * Receives the result of a Pangle template ad load and reports it to the loader. An SDK error
 * passes through with its code and message. Each non-null ad becomes a
 * PangleAdLoader.ExpressAdHolder on a fresh bridge, and all the bridges are reported in one
 * success call.
 */
package ad.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名: ad.mediation.bridge
 */
public class PangleExpressLoadListener implements TTAdNative.NativeExpressAdListener {

	public final MediationAdLoaderImpl loader;
	public final PangleAdLoader adapter;

	public PangleExpressLoadListener(PangleAdLoader adapter, MediationAdLoaderImpl loader) {
		this.adapter = adapter;
		this.loader = loader;
	}

	@Override
	public void onError(int code, String message) {
		loader.notifyAdFailed(code, message);
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
		// A null or empty list is reported as failure 80001, so the loader always gets exactly one
		// outcome.
		if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
			loader.notifyAdFailed(80001, "load成功但返回广告是空");
			return;
		}

		List<Bridge> bridges = new ArrayList<>();
		// Null entries are skipped. If every entry is null, success is still reported with an
		// empty list.
		for (TTNativeExpressAd ad : ttNativeExpressAds) {
			if (ad == null) {
				continue;
			}
			Bridge bridge = this.loader.getGMBridge();
			// ExpressAdHolder is an inner class of PangleAdLoader, so it is built on the adapter
			// instance; the holder ties itself to the bridge, and the object itself is not kept
			// here.
			adapter.new ExpressAdHolder(ad, loader, bridge);
			bridges.add(bridge);
		}
		this.loader.notifyAdSuccess(bridges);
	}
}
