/*
 * Translates events from the native dislike object into calls on the mediation callback it wraps,
 * one event at a time.
 */
package ad.mediation.bridge;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallbackAdapter implements TTAdDislike.DislikeInteractionCallback {
    public final GMDislikeCallback callback;

    public DislikeCallbackAdapter(BridgeAdDislike bridgeAdDislike, GMDislikeCallback dislikeCallback) {
        this.callback = dislikeCallback;
    }

    @Override
    public void onCancel() {
        this.callback.onCancel();
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // The enforce flag has no counterpart in the mediation callback, so only position and
        // value are passed on.
        this.callback.onSelected(position, value);
    }

    @Override
    public void onShow() {
        if (this.callback != null) {
            this.callback.onShow();
        }
    }
}
