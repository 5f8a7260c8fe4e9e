/*
 * Loads one native ad for a test slot, shows it on demand and relays SDK events to an
 * AdEventListener. loadAd records the listener and slot id, then starts a GMUnifiedNativeAd
 * request whose callback object holds this controller. showAd works only on whatever is in
 * mNativeAd: template ads are rendered into a fresh AdContainer, and other ads only get event
 * listeners. The static helpers give the callback classes the listener, slot id and ad. removeAd,
 * reached through onDislikeSelected, tears the shown ad down.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import ad.mediation.testtool.model.SlotConfig;

/**
 * The test tool's native (template) ad loader: keeps the first loaded GMNativeAd; shown, it renders
 * the ad into the container, and the ad's events reach the listener of the latest load.
 */
public class AdController extends AdapterBase {
    /**
     * Replaced on every load, so events of an earlier request reach the listener passed to the
     * latest load or retry.
     */
    public AdEventListener mListener;
    public GMNativeAd mNativeAd;
    private String slotId;
    private AdContainer container;

    /** Where a rendered template ad's view goes. */
    public static class AdContainer {
        public ViewGroup layout;
    }

    @Override
    public void loadAd(Activity activity, SlotConfig slot, int group, int repeatCount, AdEventListener listener) {
        mListener = listener;
        slotId = slot.getSlotId();
        // The test slot id is "gm_test_slot_" plus the slot's suffix, so a suffix of "native"
        // gives "gm_test_slot_native"; one ad is requested.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder().setTestSlotId("gm_test_slot_" + slot.getTestSlotSuffix()).setAdCount(1).build();
        // Each load builds a new GMUnifiedNativeAd for the slot id, and results come back through
        // a NativeAdLoadListener that holds this controller.
        new GMUnifiedNativeAd(activity, slotId).loadAd(adSlot, new NativeAdLoadListener(this));
    }

    @Override
    public void retryLoad(Activity activity, SlotConfig slot, int adGroup, int retryGroup, AdEventListener listener) {
        // A retry is a plain reload; adGroup and retryGroup pass through as group and repeatCount.
        loadAd(activity, slot, adGroup, retryGroup, listener);
    }

    /** Template ads render into the container; others report their show and click by name only. */
    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // Until an ad is held, showing does nothing and no listener is attached.
        if (mNativeAd == null) return;
        container = new AdContainer();
        container.layout = adContainer;
        // The dislike callback is set before the branch, so template and other ads both get it.
        mNativeAd.setDislikeCallback(activity, new DislikeListener(this));
        if (mNativeAd.isExpressAd()) {
            mNativeAd.setNativeAdListener(new ExpressAdListener(this, container, mNativeAd, activity));
            mNativeAd.setVideoListener(new VideoPlaybackListener(this));
            // Rendering starts only after the listeners are attached, so render results reach
            // ExpressAdListener, the object given the container.
            mNativeAd.render();
        } else {
            mNativeAd.setNativeAdListener(new NativeAdEventListener(this));
            mNativeAd.setVideoListener(new VideoPlaybackReporter(this));
        }
    }

    /** Takes the ad out of its container and destroys it. */
    public void removeAd() {
        // Views are cleared before destroy, and mNativeAd is nulled so that a later showAd returns
        // early and getShowEcpm gives null.
        if (container != null && container.layout != null) container.layout.removeAllViews();
        if (mNativeAd != null) mNativeAd.destroy();
        mNativeAd = null;
    }

    public static void onDislikeSelected(AdController controller) {
        controller.removeAd();
    }

    public int getScreenWidth(Context context) {
        return UIUtils.getScreenWidth(context);
    }

    public String getSlotId() {
        return slotId;
    }

    public static String getLogTarget(AdController controller) {
        return controller.slotId;
    }

    public static GMNativeAd getNativeAd(AdController controller) {
        return controller.mNativeAd;
    }

    public static AdEventListener getEventListener(AdController controller) {
        return controller.mListener;
    }

    @Override
    public String getAdSlotId() {
        return slotId;
    }

    @Override
    public GMAdEcpmInfo getShowEcpm() {
        return mNativeAd == null ? null : mNativeAd.getShowEcpm();
    }

}
