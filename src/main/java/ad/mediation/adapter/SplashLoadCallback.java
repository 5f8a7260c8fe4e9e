package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * Relays splash load results to the owner's listener, read on each callback, so the listener from
 * the latest loadAd gets them.
 */
public class SplashLoadCallback implements GMSplashAdLoadCallback {

    public final SplashAdapter owner;

    public SplashLoadCallback(SplashAdapter adapter) {
        owner = adapter;
    }


    @Override
    public void onSplashAdLoadFail(AdError error) {
        AdLogger.log("onSplashAdLoadFail", error);
        if (owner.getListener() == null) return;
        owner.getListener().onLoadEvent("onSplashAdLoadFail", error);
    }

    @Override
    public void onSplashAdLoadSuccess() {
        if (owner.getListener() == null) return;
        owner.getListener().onLoadEvent("onSplashAdLoadSuccess", null);
    }

    @Override
    public void onAdLoadTimeout() {

    }
}
