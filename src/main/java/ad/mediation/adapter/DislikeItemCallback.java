/*
 * Forwards a dislike choice from the SDK dialog to AdManager.handleDislike through the host's
 * manager; the other dialog events do nothing.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class DislikeItemCallback implements GMDislikeCallback {
    public final DrawDislikeClickListener host;

    public DislikeItemCallback(DrawDislikeClickListener host) {
        this.host = host;
    }

    @Override
    public void onSelected(int position, String value) {
        // Position and value are ignored, so every choice gets the same handling.
        AdManager.handleDislike(host.manager);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onShow() {

    }
}
