/*
 * Loads one GDT splash ad per realLoader call and reports it to mediation as a single bridge.
 * realLoader builds a SplashCallbackHolder around mediation's bridge, attaches a GdtSplashListener
 * that holds it, and starts the fetch. The holder keeps the SplashAD, so whoever holds the holder
 * can reach the SDK object.
 */
package ads.gdt.bridge;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.splash.SplashAD;

import java.util.Collections;

/**
 * The GDT network's splash loader: mediation creates it by class name and calls realLoader; the slot's
 * ADN id is the GDT position id. Started from an activity, it watches that activity so that a
 * close after a click is reported when the user comes back.
 */
public class GdtSplashAdapter extends MediationAdLoaderImpl {
    private ActivityTracker activityTracker;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        // With a context that is not an activity no tracker is made, and getActivityTracker then
        // returns null.
        if (context instanceof Activity) {
            activityTracker = new ActivityTracker((Activity) context, null);
        }
        SplashCallbackHolder holder = new SplashCallbackHolder(this, getGMBridge());
        // The holder exists before the SDK object so that the listener can be given it;
        // holder.splashAd stays null until this assignment returns.
        holder.splashAd = new SplashAD(context, slot.getADNId(), new GdtSplashListener(holder));
        holder.splashAd.fetchAdOnly();
    }

    public static ActivityTracker getActivityTracker(GdtSplashAdapter adapter) {
        return adapter.activityTracker;
    }

    /** Mediation runs a plain waterfall here: no client or multi-level bidding. */
    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    /**
     * The bridge is sent to mediation as a one-element list; the holder argument is not passed on.
     */
    public void notifyAdSuccess(SplashCallbackHolder holder, Bridge bridge) {
        notifyAdSuccess(Collections.singletonList(bridge));
    }
}
