/*
 * Relays banner display events to the BannerAdapter that built this listener. Each callback logs
 * the event name with the adapter's slot id and show eCPM, or with the error on show failure. It
 * then forwards the same name to the adapter's current AdEventListener, if one is set. The close
 * event also clears the adapter's container and destroys the banner ad before forwarding.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;

public class BannerAdListener implements GMBannerAdListener {

    /**
     * The adapter is read on every callback, so each event uses the listener and ad in place when
     * it fires, not those present when this object was built.
     */
    public final BannerAdapter owner;

    public BannerAdListener(BannerAdapter adapter) {
        owner = adapter;
    }


    @Override
    public void onAdClicked() {
        AdLogger.log("onAdClicked", owner.getSlotId(), owner.getBannerAd().getShowEcpm(), null);
        if (owner.getListener() == null) return;
        owner.getListener().onShowEvent("onAdClicked", null);
    }

    @Override
    public void onAdClosed() {
        AdLogger.log("onAdClosed", owner.getSlotId(), owner.getBannerAd().getShowEcpm(), null);
        // Views are removed before the ad is destroyed, so the forwarded onAdClosed arrives with
        // the container already empty.
        if (owner.getContainer() != null) owner.getContainer().removeAllViews();
        if (owner.getBannerAd() != null) owner.getBannerAd().destroy();
        if (owner.getListener() == null) return;
        owner.getListener().onShowEvent("onAdClosed", null);
    }

    @Override
    public void onAdLeftApplication() {
        AdLogger.log("onAdLeftApplication", owner.getSlotId(), owner.getBannerAd().getShowEcpm(), null);
        if (owner.getListener() == null) return;
        owner.getListener().onShowEvent("onAdLeftApplication", null);
    }

    @Override
    public void onAdOpened() {
        AdLogger.log("onAdOpened", owner.getSlotId(), owner.getBannerAd().getShowEcpm(), null);
        if (owner.getListener() == null) return;
        owner.getListener().onShowEvent("onAdOpened", null);
    }

    @Override
    public void onAdShow() {
        AdLogger.log("onAdShow", owner.getSlotId(), owner.getBannerAd().getShowEcpm(), null);
        if (owner.getListener() == null) return;
        owner.getListener().onShowEvent("onAdShow", null);
    }

    @Override
    public void onAdShowFail(AdError error) {
        AdLogger.log("onAdShowFail", error);
        if (owner.getListener() == null) return;
        owner.getListener().onShowEvent("onAdShowFail", error);
    }
}
