/*
 * Receives the Pangle SDK's dislike events for one native ad, set up by
 * NativeAdManager.AdCallerHolder when mediation binds the dislike (6085); only a selection reaches
 * mediation, as a call on the holder's caller bridge.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTAdDislike;

// Forwards a dislike selection to the mediation ad's caller.
public class NativeAdDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final NativeAdManager.AdCallerHolder holder;

    public NativeAdDislikeCallback(NativeAdManager.AdCallerHolder holder, NativeAdManager manager) {
        this.holder = holder;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Every selection sends the same 1014 call; position, value and enforce are not forwarded,
        // and nothing is sent without a caller.
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1014, null, Void.class);
        }
    }

    /**
     * Closing the dislike dialog without a choice reports nothing.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
