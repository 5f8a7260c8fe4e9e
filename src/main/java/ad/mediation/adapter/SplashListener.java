/*
 * Each splash callback calls relay with its own method name, so the listener receives exactly
 * "onAdShow", "onAdClicked", "onAdSkip" or "onAdDismiss".
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

/**
 * Logs each splash show event with the slot id and show eCPM, then forwards its name to the
 * adapter's listener when one is set.
 */
public class SplashListener implements GMSplashAdListener {
    public final SplashAdapter owner;

    public SplashListener(SplashAdapter owner) {
        this.owner = owner;
    }

    private void relay(String event) {
        // Logging comes before the null check, so events are logged even with no listener; a
        // missing eCPM logs as ecpm=null.
        AdLogger.log(event, owner.getSlotId(), owner.getShowEcpm(), null);
        if (owner.getListener() == null) return;
        owner.getListener().onShowEvent(event, null);
    }

    @Override
    public void onAdShow() {
        relay("onAdShow");
    }

    @Override
    public void onAdClicked() {
        relay("onAdClicked");
    }

    @Override
    public void onAdSkip() {
        relay("onAdSkip");
    }

    @Override
    public void onAdDismiss() {
        relay("onAdDismiss");
    }
}
