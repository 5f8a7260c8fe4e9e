/*
 * Forwards native ad interaction events to the wrapped BridgeAd: both click kinds map to
 * notifyOnClickAd and a show maps to notifyOnShowAd.
 */
package ad.mediation.bridge;

import android.view.View;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class NativeAdClickListener implements TTNativeAd.AdInteractionListener {
    public final GMAdBridge.BridgeAd ad;

    public NativeAdClickListener(GMAdBridge.BridgeAd bridgeAd) {
        this.ad = bridgeAd;
    }

    @Override
    @JProtect
    public void onAdClicked(View view, TTNativeAd nativeAd) {
        this.ad.notifyOnClickAd();
    }

    /**
     * A creative click is reported exactly like a plain click, so the bridge cannot tell them
     * apart.
     */
    @Override
    @JProtect
    public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
        this.ad.notifyOnClickAd();
    }

    @Override
    @JProtect
    public void onAdShow(TTNativeAd nativeAd) {
        this.ad.notifyOnShowAd();
    }
}
