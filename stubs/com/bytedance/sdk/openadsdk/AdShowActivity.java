// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The plain full-screen page of a rewarded or full-screen video ad; its close mark ends it. */
public class AdShowActivity extends Activity {
    private static final String EXTRA_AD = "ad";
    private static final Map<String, PlainAd> showing = new HashMap<>();
    private PlainAd ad;

    static void start(Activity from, PlainAd ad) {
        String key = String.valueOf(System.identityHashCode(ad));
        showing.put(key, ad);
        from.startActivity(new Intent(from, AdShowActivity.class).putExtra(EXTRA_AD, key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = showing.get(getIntent().getStringExtra(EXTRA_AD));
        if (ad == null) {
            finish();
            return;
        }
        View page = ad.createView(this, "×", v -> finish());
        page.setOnClickListener(v -> ad.onPageClicked());
        setContentView(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null) ad.onPageShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            showing.values().remove(ad);
            ad.onPageClosed();
        }
    }
}
