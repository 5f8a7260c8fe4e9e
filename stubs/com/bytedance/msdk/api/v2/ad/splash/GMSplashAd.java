// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.TTAdNative;

/** A splash ad for one slot id: an empty id fails to load, any other shows a plain page. */
public class GMSplashAd {
    private final String slotId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        // The answer comes before loadAd returns, whereas the SDK answers after its network load.
        if (slotId == null || slotId.isEmpty()) callback.onSplashAdLoadFail(new AdError(TTAdNative.ERROR_EMPTY_SLOT, "slot id is empty"));
        else callback.onSplashAdLoadSuccess();
    }

    /** Tapping the page is a click that ends the splash. */
    public void showAd(ViewGroup container) {
        // The page has no skip button, so onAdSkip never comes; the SDK's splash has one that
        // reports it.
        TextView page = new TextView(container.getContext());
        page.setText("AD " + slotId);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.rgb(255, 224, 130));
        page.setTextColor(Color.BLACK);
        page.setOnClickListener(v -> {
            container.removeView(v);
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdDismiss();
            }
        });
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
    }

    public String getPreEcpm() {
        return "0";
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("0");
    }

    public String getAdNetworkRitId() {
        return slotId;
    }
}
