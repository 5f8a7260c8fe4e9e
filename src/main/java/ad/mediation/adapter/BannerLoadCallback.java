/*
 * Forwards banner load results to the adapter's current AdEventListener as onLoadEvent calls,
 * passing the error on failure and null on success. Only failures are logged, and when no listener
 * is set the result is dropped.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

public class BannerLoadCallback implements GMBannerAdLoadCallback {

    public final BannerAdapter owner;

    public BannerLoadCallback(BannerAdapter adapter) {
        owner = adapter;
    }


    @Override
    public void onAdFailedToLoad(AdError error) {
        AdLogger.log("onAdFailedToLoad", error);
        if (owner.getListener() == null) return;
        owner.getListener().onLoadEvent("onAdFailedToLoad", error);
    }

    @Override
    public void onAdLoaded() {
        if (owner.getListener() == null) return;
        owner.getListener().onLoadEvent("onAdLoaded", null);
    }
}
