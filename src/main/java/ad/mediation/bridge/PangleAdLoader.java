/*
 * Picks one of three Pangle template loads from the slot and hands the results to mediation.
 * Banner and feed loads report through PangleExpressLoadListener, which wraps each ad in an
 * ExpressAdHolder, while draw loads go to NativeExpressLoader. ExpressAdHolder reuses
 * NativeExpressLoader.NativeExpressAd's reporting and overrides only dislike binding and
 * destruction.
 */
package ad.mediation.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.Map;

/**
 * The Pangle network's template (express) loader: mediation creates it by class name and calls
 * realLoader; the slot's ADN id is the Pangle code id and its "ad_type" param picks the kind:
 * "banner", "draw" (draw template, through NativeExpressLoader) or else a feed template.
 */
public class PangleAdLoader extends MediationAdLoaderImpl {
    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slot.getADNId()).setAdCount(slot.getAdCount()).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        Map<String, Object> params = slot.getParams();
        // Missing params, or a missing, unknown or non-string ad_type, all fall through to the
        // feed branch.
        Object type = params == null ? null : params.get("ad_type");
        if ("draw".equals(type)) {
            new NativeExpressLoader().loadAd(context, false, adNative, adSlot, this);
        } else if ("banner".equals(type)) {
            // This object is passed twice: as the adapter that builds holders and as the loader
            // that is notified.
            adNative.loadBannerExpressAd(adSlot, new PangleExpressLoadListener(this, this));
        } else {
            adNative.loadNativeExpressAd(adSlot, new PangleExpressLoadListener(this, this));
        }
    }

    /**
     * One template ad of this loader: reports like NativeExpressLoader's ads; its dislike events go
     * through ExpressAdDislikeCallback and it is destroyed on the main thread.
     */
    public class ExpressAdHolder extends NativeExpressLoader.NativeExpressAd {
        public final TTNativeExpressAd ad;

        public ExpressAdHolder(TTNativeExpressAd ad, MediationAdLoaderImpl loader, Bridge bridge) {
            super(ad, false, loader, bridge);
            this.ad = ad;
        }

        @Override
        public void bindDislike(Activity activity) {
            ad.setDislikeCallback(activity, new ExpressAdDislikeCallback(this));
        }

        @Override
        public void destroyAd() {
            // expressAd is cleared before the destroy is posted, so a second destroyAd returns at
            // once and the ad is destroyed only once.
            if (expressAd == null) return;
            expressAd = null;
            // Posting to the main looper lets destroyAd be called from any thread.
            new Handler(Looper.getMainLooper()).post(new ExpressAdDestroyTask(this));
        }
    }
}
