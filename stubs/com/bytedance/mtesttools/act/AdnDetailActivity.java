package com.bytedance.mtesttools.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import ad.mediation.testtool.model.AdnConfig;

/**
 * Stand-in for the mediation test tool's ad network screen (com.bytedance.mtesttools): shows the
 * network in extra "adn_config".
 */
public class AdnDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(((AdnConfig) getIntent().getSerializableExtra("adn_config")).getName());
        setContentView(name);
    }
}
