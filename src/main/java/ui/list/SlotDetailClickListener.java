/*
 * Opens the detail screen for one ad slot when its row is tapped. It builds an Intent for
 * AdSlotDetailActivity from the adapter's activity and puts the bound SlotConfig in the extra
 * water_fall_config.
 */
package ui.list;

import android.content.Intent;
import android.view.View;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

import ad.mediation.testtool.model.SlotConfig;

public class SlotDetailClickListener implements View.OnClickListener {
    public final SlotListAdapter.SlotViewHolder holder;
    public final SlotConfig slotConfig;
    
    public SlotDetailClickListener(SlotListAdapter.SlotViewHolder holder, SlotConfig slotConfig) {
        this.holder = holder;
        this.slotConfig = slotConfig;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(SlotListAdapter.getActivity(holder.getAdapter()), AdSlotDetailActivity.class);
        intent.putExtra("water_fall_config", slotConfig);
        // Started for a result with request code 22; the activity's result handler must check for
        // that code to receive the outcome.
        SlotListAdapter.getActivity(holder.getAdapter()).startActivityForResult(intent, 22);
    }
}
