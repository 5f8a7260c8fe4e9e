/*
 * Loads and shows one splash ad through the SDK for a configured slot. loadAd records the event
 * listener and slot id, builds a fresh GMSplashAd wired to the shared SplashListener, and starts
 * loading with a full-screen slot. Load results reach the listener through a SplashLoadCallback.
 * Display, eCPM and network slot queries act on whichever ad the latest load built.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import ad.mediation.testtool.model.SlotConfig;

/**
 * Holds one GMSplashAd at a time; each loadAd replaces the ad, slot id and listener, so the
 * getters reflect only the latest load.
 */
public class SplashAdapter extends AdapterBase {

    public AdEventListener listener;
    /**
     * Created once in the constructor and attached to every new ad, so display events from any
     * load go through this same instance.
     */
    public GMSplashAdListener splashListener;
    public String slotId;
    public GMSplashAd splashAd;

    public SplashAdapter() {
        splashListener = new SplashListener(this);
    }


    @Override
    public String getPreEcpm() {
        // Null until loadAd has created an ad.
        return splashAd != null ? splashAd.getPreEcpm() : null;
    }

    @Override
    public String getAdSlotId() {
        return slotId;
    }

    @Override
    public void loadAd(Activity activity, SlotConfig slot, int group, int repeatCount, AdEventListener listener) {
        // The listener is set before loading starts because SplashLoadCallback reads it through
        // getListener when results arrive.
        this.listener = listener;
        slotId = slot.getSlotId();
        splashAd = new GMSplashAd(activity, slot.getSlotId());
        splashAd.setAdSplashListener(splashListener);

        // The test slot id is the fixed prefix plus the slot's suffix, so a suffix of 3 gives
        // gm_test_slot_3; the image size is the activity's full screen width and height.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setTestSlotId("gm_test_slot_" + slot.getTestSlotSuffix())
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setTimeOut(3000)//无广告时间
                .setSplashButtonType(2)
                .setDownloadType(1)
                .setSplashShakeButton(true)
                .build();


        splashAd.loadAd(adSlot, null, new SplashLoadCallback(this));
    }

    @Override
    public void retryLoad(Activity activity, SlotConfig slot, int adGroup, int retryGroup, AdEventListener listener) {
        // A retry is a full reload that replaces the ad, the slot id and the listener, with
        // retryGroup passed in the repeatCount position.
        loadAd(activity, slot, adGroup, retryGroup, listener);
    }

    @Override
    public GMAdEcpmInfo getShowEcpm() {
        return splashAd != null ? splashAd.getShowEcpm() : null;
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        if (splashAd != null) splashAd.showAd(adContainer);
    }

    @Override
    public String getNetworkSlotId() {
        return splashAd != null ? splashAd.getAdNetworkRitId() : null;
    }

    AdEventListener getListener() {
        return listener;
    }

    GMSplashAd getSplashAd() {
        return splashAd;
    }

    String getSlotId() {
        return slotId;
    }
}
