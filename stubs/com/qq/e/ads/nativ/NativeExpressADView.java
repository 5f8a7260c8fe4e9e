// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.PlainAd;
import com.qq.e.comm.pi.AdData;

/** One template ad: render() lays it out and reports the render to the load's listener. */
public class NativeExpressADView extends PlainAd {
    private final NativeExpressAD.NativeExpressADListener listener;
    public NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context, posId, 1);
        this.listener = listener;
        onExposure = () -> listener.onADExposure(this);
        onClick = () -> listener.onADClicked(this);
        onClose = () -> listener.onADClosed(this);
    }

    public AdData getBoundData() { return this; }

    public void setMediaListener(NativeExpressMediaListener listener) { mediaListener = listener; }

    /**
     * This stub reports the render before render returns, unlike the GDT SDK, which lays the ad
     * out and calls back later.
     */
    public void render() {
        if (destroyed) listener.onRenderFail(this);
        else listener.onRenderSuccess(this);
    }
}
