/*
 * Maps native ad interaction callbacks onto the click and show notifications of the FeedAdHolder.
 */
package ad.mediation.bridge;

import android.view.View;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {

    public final AdBridgeHost.FeedAdHolder holder;

    public NativeAdInteractionListener(AdBridgeHost.FeedAdHolder feedAdHolder) {
        holder = feedAdHolder;
    }

    @Override
    @JProtect
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        holder.notifyOnClickAd();
    }

    /**
     * A creative click is reported the same way as a plain click, so the holder cannot tell the
     * two apart.
     */
    @Override
    @JProtect
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        holder.notifyOnClickAd();
    }

    @Override
    @JProtect
    public void onAdShow(TTNativeAd ttNativeAd) {
        holder.notifyOnShowAd();
    }
}
