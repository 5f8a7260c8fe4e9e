/*
 * Loads self-render native ads and hands each one to mediation as its own bridge. realLoader
 * starts the load with this loader as the listener. onFeedAdLoad wraps every ad in a NativeFeedAd
 * and reports all the bridges in one success, while onError passes the SDK's code and message on.
 * Each wrapper sets its download listener and registers its view for interaction as it is built,
 * so the ad is wired before mediation sees it. AdCallerHolder then answers mediation's render,
 * view and dislike calls on the ad.
 */
package ad.mediation.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Pangle network's self-render native loader: mediation creates it by class name and calls
 * realLoader; the slot's ADN id is the Pangle code id. Each loaded ad is wrapped as a NativeFeedAd.
 */
public class NativeAdManager extends MediationAdLoaderImpl implements TTAdNative.FeedAdListener {
    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        // The requested count comes from the slot, so one load can yield several ads.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slot.getADNId()).setAdCount(slot.getAdCount()).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        notifyAdFailed(code, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // A null or empty list becomes failure 80001 instead of an empty success, so mediation
        // always gets one outcome per load.
        if (ads == null || ads.isEmpty()) {
            notifyAdFailed(80001, "load成功但返回广告是空");
            return;
        }
        List<Bridge> bridges = new ArrayList<>();
        for (TTFeedAd ad : ads) {
            // Each ad gets its own bridge, and the bridges are added in the SDK's order.
            Bridge bridge = getGMBridge();
            new NativeFeedAd(ad, this, bridge);
            bridges.add(bridge);
        }
        notifyAdSuccess(bridges);
    }

    /**
     * One native ad as mediation sees it: mediation renders it (6083), takes its view (6081) and
     * sets its dislike with an Activity (6085, key 20033); a dislike choice reports 1014.
     */
    public abstract static class AdCallerHolder extends DownloadStateHolder {
        protected final TTFeedAd ad;
        private final NativeAdManager manager;

        AdCallerHolder(TTFeedAd ad, NativeAdManager manager, Bridge bridge) {
            super(manager, bridge);
            this.ad = ad;
            this.manager = manager;
            ad.setDownloadListener(new PangleDownloadListener(this));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int method, ValueSet values, Class<T> returnType) {
            if (method == 6083) {
                ad.render();
            } else if (method == 6081) {
                return (T) ad.getAdView();
            } else if (method == 6085) {
                // values must be non-null here; the Activity read under 20033 is the one the
                // dislike callback is set with.
                ad.setDislikeCallback(values.objectValue(20033, Activity.class), new NativeAdDislikeCallback(this, manager));
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }

    /** The ad with its view's show and clicks reported through NativeAdListener (1008, 1009). */
    public static class NativeFeedAd extends AdCallerHolder {
        NativeFeedAd(TTFeedAd ad, NativeAdManager manager, Bridge bridge) {
            super(ad, manager, bridge);
            // The ad view must be a ViewGroup; it is registered as both the container and the one
            // clickable view, with no creative views.
            View view = ad.getAdView();
            ad.registerViewForInteraction((ViewGroup) view, Collections.singletonList(view), Collections.<View>emptyList(), new NativeAdListener(this));
        }
    }
}
