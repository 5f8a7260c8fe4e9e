/*
 * Bridge between mediation and the ad SDK's feed ads. Mediation hands realLoader a slot value set,
 * which is turned into an SDK AdSlot and loaded with a FeedLoadListener that receives this loader.
 * Each FeedAdHolder registers its ad view and video listener at construction. It then answers
 * mediation's numeric method calls through call.
 */
package ad.mediation.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

import java.util.Collections;

/**
 * The Pangle network's feed loader: mediation creates it by class name and calls realLoader; the
 * slot's ADN id is the Pangle code id. Each loaded ad is wrapped as a FeedAdHolder.
 */
public class AdBridgeHost extends MediationAdLoaderImpl {
    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        // Only the code id and the ad count are taken from the slot.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slot.getADNId()).setAdCount(slot.getAdCount()).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new FeedLoadListener(this, this, true));
    }

    /**
     * One Pangle feed ad as mediation sees it: mediation renders it (6083) and takes its view
     * (6081) and its dislike (6085, with the Activity under 20033); its events go to mGMAd.
     */
    public static class FeedAdHolder extends MediationNativeAd {
        private final TTFeedAd ad;
        public final boolean videoEnabled;

        public FeedAdHolder(TTFeedAd ad, boolean videoEnabled, MediationAdLoaderImpl loader, Bridge bridge) {
            super(loader, bridge);
            this.ad = ad;
            this.videoEnabled = videoEnabled;
            // The ad's own view is both the container and the only clickable view, no creative
            // views are registered, and clicks go to NativeAdInteractionListener. The cast
            // requires the view to be a ViewGroup, or construction throws ClassCastException.
            View view = ad.getAdView();
            ad.registerViewForInteraction((ViewGroup) view, Collections.singletonList(view), Collections.<View>emptyList(), new NativeAdInteractionListener(this));
            // Video events go to FeedAdHolderVideoListener, which forwards them back to this
            // holder.
            ad.setVideoAdListener(new FeedAdHolderVideoListener(this));
        }

        public static TTFeedAd getFeedAd(FeedAdHolder holder) {
            return holder.ad;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int method, ValueSet values, Class<T> returnType) {
            // 6083 only renders, then falls through to the default return below, as any unknown
            // method number does.
            if (method == 6083) {
                ad.render();
            } else if (method == 6081) {
                return (T) ad.getAdView();
            } else if (method == 6085) {
                // The Activity for the dialog is read from values under 20033, and the SDK dislike
                // dialog is wrapped in a DislikeHandler together with this holder.
                return (T) new DislikeHandler(this, ad.getDislikeDialog(values.objectValue(20033, Activity.class)));
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public ValueSet values() {
            // This holder exposes no values to mediation.
            return null;
        }
    }
}
