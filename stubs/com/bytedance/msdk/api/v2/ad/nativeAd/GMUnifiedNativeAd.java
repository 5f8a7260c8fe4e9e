// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.PlainGMAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

/** Loads template native ads for one ad unit id: an empty id fails, any other answers plain ads. */
public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdLoadedFail(new AdError(TTAdNative.ERROR_EMPTY_SLOT, "slot id is empty"));
            return;
        }
        List<GMNativeAd> ads = new ArrayList<>();
        // Every non-empty id fills at once, so the no-fill and network errors that the SDK reports
        // through onAdLoadedFail never happen here.
        for (int i = 0; i < slot.adCount; i++) ads.add(new PlainGMAd(context, adUnitId));
        callback.onAdLoaded(ads);
    }
}
