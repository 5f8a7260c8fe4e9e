// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.draw;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.PlainGMAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

/** Loads template draw ads for one ad unit id: an empty id fails, any other answers plain ads. */
public class GMUnifiedDrawAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedDrawAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotDraw slot, GMDrawAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdLoadFail(new AdError(TTAdNative.ERROR_EMPTY_SLOT, "slot id is empty"));
            return;
        }
        List<GMDrawAd> ads = new ArrayList<>();
        // Every non-empty id fills at once, so the no-fill and network errors that the SDK reports
        // through onAdLoadFail never happen here.
        for (int i = 0; i < slot.adCount; i++) ads.add(new PlainGMAd(context, adUnitId));
        callback.onAdLoadSuccess(ads);
    }
}
