/*
 * Relays the dislike dialog's show, select and cancel events to the wrapped native express ad.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final NativeExpressLoader.NativeExpressAd wrapper;

    public DislikeCallback(NativeExpressLoader.NativeExpressAd wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onShow() {
        wrapper.notifyDislikeOnShow();
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // A selection sends two notifications in this order: a click with the chosen value and a
        // null second argument, then a select with position and value; enforce is not passed on.
        wrapper.notifyDislikeClick(value, null);
        wrapper.notifyDislikeSelect(position, value);
    }

    @Override
    public void onCancel() {
        wrapper.notifyDislikeOnCancel();
    }
}
