package com.bytedance.mtesttools.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import testtool.ui.listener.AdRitItemClickListener;
import ui.list.SlotListAdapter;
import ui.model.RitConfig;

/**
 * Stand-in for the mediation test tool's ad unit screen (com.bytedance.mtesttools): lists the
 * waterfall slots of the unit in extra "rit_config" through the project's SlotListAdapter.
 */
public class AdRitDetailActivity extends Activity {
    public SlotListAdapter slotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RitConfig rit = (RitConfig) getIntent().getSerializableExtra("rit_config");
        setTitle(rit.getRitId());
        ListView list = new ListView(this);
        slotAdapter = new SlotListAdapter(this);
        slotAdapter.replaceSlots(rit.getSlots());
        list.setAdapter(slotAdapter);
        list.setOnItemClickListener(new AdRitItemClickListener(this));
        setContentView(list);
    }
}
