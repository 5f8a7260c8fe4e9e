// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;
    public DownAPPConfirmPolicy policy;
    public int minVideoDuration, maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) { this.policy = policy; }
    /**
     * The video duration limits are only stored in this stub; nothing here reads them.
     */
    public void setMinVideoDuration(int seconds) { minVideoDuration = seconds; }
    public void setMaxVideoDuration(int seconds) { maxVideoDuration = seconds; }

    /** Answers at once: an empty position id is an error, else count plain ads. */
    public void loadData(int count) {
        // This stub calls the listener before loadData returns, unlike the GDT SDK, which loads
        // over the network and calls back later.
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(AdError.NO_POSITION, "posId is empty"));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(context, posId));
        listener.onADLoaded(ads);
    }
}
