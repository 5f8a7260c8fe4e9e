/*
 * Reacts to the orientation dialog: on confirm it passes the chosen value to
 * AdSlotDetailActivity.b and updates the label through m.setText; cancel does nothing.
 */
package testtool.ui.listener;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

import ui.dialog.OrientationSelectDialog;

public class AdSlotOrientationListener implements OrientationSelectDialog.OrientationListener {
    public final AdSlotDetailActivity activity;

    public AdSlotOrientationListener(AdSlotDetailActivity adSlotDetailActivity) {
        this.activity = adSlotDetailActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(int orientation) {
        AdSlotDetailActivity.b(this.activity, orientation);
        // The label follows the value read back from b, not the argument: 1 gives one label, any
        // other value, such as 0 or 2, the other.
        if (AdSlotDetailActivity.b(this.activity) == 1) {
            this.activity.m.setText("竖版");
        } else {
            this.activity.m.setText("横版");
        }
    }
}
