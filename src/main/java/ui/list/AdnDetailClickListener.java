/*
 * Opens the detail screen for one ad network when its row is tapped. It builds an Intent for
 * AdnDetailActivity from the adapter's context, puts the bound AdnConfig in the extra adn_config,
 * and starts the activity from that same context.
 */
package ui.list;

import android.content.Intent;
import android.view.View;

import com.bytedance.mtesttools.act.AdnDetailActivity;

import ad.mediation.testtool.model.AdnConfig;

public class AdnDetailClickListener implements View.OnClickListener {
    public final AdnListAdapter.AdnViewHolder holder;
    public final AdnConfig adnConfig;
    
    public AdnDetailClickListener(AdnListAdapter.AdnViewHolder holder, AdnConfig adnConfig) {
        this.holder = holder;
        this.adnConfig = adnConfig;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(AdnListAdapter.getContext(holder.getAdapter()), AdnDetailActivity.class);
        intent.putExtra("adn_config", adnConfig);
        AdnListAdapter.getContext(holder.getAdapter()).startActivity(intent);
    }
}
