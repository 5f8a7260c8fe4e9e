/*
 * Removes the ad through the controller once the user picks any reason in the dislike dialog;
 * showing, cancelling or refusing the dialog does nothing.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Handles the dislike dialog of the slot's native ad.
 */
public class DislikeListener implements GMDislikeCallback {

    public final AdController controller;

    public DislikeListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value) {
        // The chosen position and value are ignored.
        controller.removeAd();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }

}
