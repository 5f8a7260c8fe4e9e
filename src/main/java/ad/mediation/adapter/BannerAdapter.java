/*
 * Loads a banner for a test slot and places its view in a container. loadAd builds a new
 * GMBannerAd with its show listener and native-to-banner listener, then requests the ad. The
 * public getters are what those callback objects use to reach the slot id, ad, listener and
 * container. createBannerView builds the view used when a native ad stands in for a banner.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ad.mediation.testtool.model.SlotConfig;

/**
 * The test tool's banner loader: holds one GMBannerAd at a time; load events go through
 * BannerLoadCallback, show events through BannerAdListener, to the listener of the latest load.
 */
public class BannerAdapter extends AdapterBase {
    private AdEventListener listener;
    private String slotId;
    private GMBannerAd bannerAd;
    private ViewGroup container;
    private Activity activity;

    @Override
    public void loadAd(Activity activity, SlotConfig slot, int group, int repeatCount, AdEventListener listener) {
        // Kept so createBannerView builds its views with the Activity of the latest load.
        this.activity = activity;
        this.listener = listener;
        slotId = slot.getSlotId();
        // Each load replaces the previous GMBannerAd, and both listeners go on before the request
        // starts.
        bannerAd = new GMBannerAd(activity, slotId);
        bannerAd.setAdBannerListener(new BannerAdListener(this));
        bannerAd.setNativeToBannerListener(new BannerNativeListener(this));
        bannerAd.loadAd(new GMAdSlotBanner.Builder().setTestSlotId("gm_test_slot_" + slot.getTestSlotSuffix()).build(), new BannerLoadCallback(this));
    }

    @Override
    public void retryLoad(Activity activity, SlotConfig slot, int adGroup, int retryGroup, AdEventListener listener) {
        loadAd(activity, slot, adGroup, retryGroup, listener);
    }

    /** Puts the loaded banner's view in the container, in place of what it held. */
    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // The container is recorded even when nothing is added, so getContainer returns the last
        // container passed in.
        container = adContainer;
        View view = bannerAd == null ? null : bannerAd.getBannerView();
        // Skips showing when no banner view exists yet or when the view already sits in a parent,
        // because Android throws on adding a view that has a parent. A second showAd with the same
        // view therefore returns here, even for a different container.
        if (view == null || view.getParent() != null) return;
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    /** A native ad shown as a banner: its plain label. */
    public View createBannerView(GMNativeAdInfo info) {
        TextView view = new TextView(activity);
        // The label is the info's toString; a null info shows "null".
        view.setText(String.valueOf(info));
        return view;
    }

    @Override
    public String getAdSlotId() {
        return slotId;
    }

    @Override
    public GMAdEcpmInfo getShowEcpm() {
        return bannerAd == null ? null : bannerAd.getShowEcpm();
    }


    public String getSlotId() {
        return slotId;
    }

    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    public AdEventListener getListener() {
        return listener;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
