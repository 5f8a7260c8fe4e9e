// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.PlainAd;
import com.qq.e.comm.util.AdError;

/** A splash ad: fetched first, then shown in a container; it stays valid for 30 minutes. */
public class SplashAD {
    public static final long VALID_MS = 30 * 60 * 1000L;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    public PlainAd view;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub calls the listener before fetchAdOnly returns, unlike the GDT SDK, which fetches
     * over the network and calls back later.
     */
    public void fetchAdOnly() {
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(AdError.NO_POSITION, "posId is empty"));
            return;
        }
        view = new PlainAd(context, posId, 1);
        view.onExposure = listener::onADExposure;
        view.onClick = listener::onADClicked;
        view.onClose = listener::onADDismissed;
        listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
    }

    public void showAd(ViewGroup container) {
        container.addView(view);
        listener.onADPresent();
    }

    public int getECPM() { return -1; }

    public String getECPMLevel() { return ""; }
}
