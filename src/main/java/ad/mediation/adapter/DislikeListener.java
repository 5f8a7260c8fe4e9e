package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Passes load results for the slot to its listener.
 */
public class DislikeListener implements GMDislikeCallback {

    public final AdController slot;

    public DislikeListener(AdController controller) {
        slot = controller;
    }

    @Override
    public void onShow() {
    }

    /**
     * Any dislike choice removes the slot's ad; the choice index and text are ignored.
     */
    @Override
    public void onSelected(int position, String value) {
        slot.removeAd();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }

}
