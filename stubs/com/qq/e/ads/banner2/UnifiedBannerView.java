// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.PlainAd;
import com.qq.e.comm.util.AdError;

/** A banner that shows a plain ad once loaded. */
public class UnifiedBannerView extends PlainAd {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity, posId, 1);
        this.listener = listener;
        onExposure = listener::onADExposure;
        onClick = listener::onADClicked;
        onClose = listener::onADClosed;
    }

    /** Answers at once: an empty position id is an error. */
    public void loadAD() {
        if (posId == null || posId.isEmpty()) listener.onNoAD(new AdError(AdError.NO_POSITION, "posId is empty"));
        else listener.onADReceive();
    }
}
