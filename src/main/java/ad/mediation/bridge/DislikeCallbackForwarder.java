/*
 * Relays dislike dialog events from the ad SDK to the FeedAdHolder reached through the owning
 * DislikeHandler.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallbackForwarder implements TTAdDislike.DislikeInteractionCallback {

    public final DislikeHandler handler;

    public DislikeCallbackForwarder(DislikeHandler dislikeHandler) {
        handler = dislikeHandler;
    }

    @Override
    public void onCancel() {
        handler.holder.notifyDislikeOnCancel();
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // A selection is reported first as a click with the chosen text, then as a select with its
        // position. If the click notification throws, the select is skipped and the exception is
        // printed. The enforce flag is not used.
        try {
            handler.holder.notifyDislikeClick(value, null);
            handler.holder.notifyDislikeSelect(position, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {
        handler.holder.notifyDislikeOnShow();
    }
}
