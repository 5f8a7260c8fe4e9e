/*
 * Relays native ad interaction callbacks to the feed ad's caller as numeric event codes: 1009 for
 * either click kind, 1008 for a show.
 */
package ad.mediation.bridge;

import android.view.View;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Forwards show and click callbacks to ad.mGMAd; while it is null, these events are dropped.
 */
public class NativeAdListener implements TTNativeAd.AdInteractionListener {

    /**
     * mGMAd is read at each callback, so a value set after construction still receives later
     * events.
     */
    public final NativeAdManager.NativeFeedAd ad;

    public NativeAdListener(NativeAdManager.NativeFeedAd ad) {
        this.ad = ad;
    }

    @JProtect
    @Override
    public void onAdClicked(View view, TTNativeAd nativeAd) {
        if (ad.mGMAd != null) {
            ad.mGMAd.call(1009, null, Void.class);
        }
    }

    @JProtect
    @Override
    public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
        // Uses the same code as onAdClicked, so the receiver cannot tell the two clicks apart.
        if (ad.mGMAd != null) {
            ad.mGMAd.call(1009, null, Void.class);
        }
    }

    @JProtect
    @Override
    public void onAdShow(TTNativeAd nativeAd) {
        if (ad.mGMAd != null) {
            ad.mGMAd.call(1008, null, Void.class);
        }
    }

}
