package com.bytedance.mtesttools.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.mediation.testtool.model.SlotConfig;
import testtool.ui.listener.AdSlotOrientationListener;
import testtool.ui.listener.AdSlotTemplateListener;
import ui.dialog.OrientationSelectDialog;
import ui.dialog.TypeSelectDialog;

/**
 * Stand-in for the mediation test tool's slot screen (com.bytedance.mtesttools): shows the slot in
 * extra "water_fall_config"; its template label (j) and orientation label (m) open the project's
 * pickers. v.j() is the ad type given in extra "ad_type".
 */
public class AdSlotDetailActivity extends Activity {
    public TextView j;
    public TextView m;
    public SlotParams v;
    private int templateType = 1;
    private int orientation = 1;

    public static class SlotParams {
        private final int adType;

        SlotParams(int adType) {
            this.adType = adType;
        }

        public int j() {
            return adType;
        }
    }

    public static void a(AdSlotDetailActivity activity, int type) {
        activity.templateType = type;
    }

    public static int a(AdSlotDetailActivity activity) {
        return activity.templateType;
    }

    public static void b(AdSlotDetailActivity activity, int orientation) {
        activity.orientation = orientation;
    }

    public static int b(AdSlotDetailActivity activity) {
        return activity.orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlotConfig slot = (SlotConfig) getIntent().getSerializableExtra("water_fall_config");
        v = new SlotParams(getIntent().getIntExtra("ad_type", 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView slotId = new TextView(this);
        slotId.setText(slot.getSlotId());
        j = new TextView(this);
        j.setText("模板（含广点通1.0）");
        j.setOnClickListener(view -> new TypeSelectDialog(this, new AdSlotTemplateListener(this)).show());
        m = new TextView(this);
        m.setText("竖版");
        m.setOnClickListener(view -> new OrientationSelectDialog(this, new AdSlotOrientationListener(this)).show());
        root.addView(slotId);
        root.addView(j);
        root.addView(m);
        setContentView(root);
    }
}
