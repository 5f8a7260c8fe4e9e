/*
 * Reacts to the type dialog: on confirm it passes the chosen type to AdSlotDetailActivity.a, reads
 * it back and writes a matching label through j.setText; cancel does nothing.
 */
package testtool.ui.listener;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

import ui.dialog.TypeSelectDialog;

public class AdSlotTemplateListener implements TypeSelectDialog.TypeSelectListener {
    public final AdSlotDetailActivity activity;

    public AdSlotTemplateListener(AdSlotDetailActivity adSlotDetailActivity) {
        this.activity = adSlotDetailActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(int type) {
        AdSlotDetailActivity.a(this.activity, type);
        // Value 1 has two labels chosen by v.j(): a result of 7 picks the first, anything else the
        // second. Value 2 has its own label, and every other value, including 0, falls to the last
        // one.
        if (AdSlotDetailActivity.a(this.activity) == 1) {
            if (this.activity.v.j() == 7) {
                this.activity.j.setText("模版（模版2.0）");
                return;
            } else {
                this.activity.j.setText("模板（含广点通1.0）");
                return;
            }
        }
        if (AdSlotDetailActivity.a(this.activity) == 2) {
            this.activity.j.setText("自渲染");
        } else {
            this.activity.j.setText("模板（含广点通2.0）");
        }
    }
}
