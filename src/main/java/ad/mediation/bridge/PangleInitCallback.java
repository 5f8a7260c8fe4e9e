/*
 * Receives the result of Pangle SDK initialisation and updates the owning PangleInitAdapter
 * through its static helpers. It then reports to the init callback taken from the adapter's
 * mInitConfig and logs the outcome.
 */
package ad.mediation.bridge;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 包名: ad.mediation.bridge
 */
public class PangleInitCallback implements TTAdSdk.InitCallback {

	public final PangleInitAdapter adapter;

	public PangleInitCallback(PangleInitAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void fail(int code, String message) {
		// On failure only the initializing flag is cleared and the success flag is left untouched.
		// The code and message are joined as "code, message", for example "40000, bad appId".
		PangleInitAdapter.setInitializing(adapter, false);
		PangleInitAdapter.notifyInitFailure(adapter, adapter.mInitConfig.getInitCallback(), code + ", " + message);
		Logger.d("TTMediationSDK", "init Pangle fail: " + code + ", " + message);
	}

	@Override
	public void success() {
		// The success flag is set before initializing is cleared and before the init callback is
		// notified.
		PangleInitAdapter.setInitSuccess(adapter, true);
		PangleInitAdapter.setInitializing(adapter, false);
		PangleInitAdapter.notifyInitSuccess(adapter, adapter.mInitConfig.getInitCallback());
		Logger.d("TTMediationSDK", "init Pangle success:");
	}
}
