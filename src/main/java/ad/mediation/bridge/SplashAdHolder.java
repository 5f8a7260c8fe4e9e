/*
 * Loads one splash ad and reports it only once it has rendered. A load or render failure sends the
 * SDK's error code and message. A render success wraps the ad, attaches its listeners and reports
 * a single bridge. The context given to realLoader is kept for SplashAd, which builds its frame
 * from it, so realLoader must run before mediation asks for the view.
 */
package ad.mediation.bridge;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

import java.util.Collections;

/**
 * The Pangle network's splash loader: mediation creates it by class name and calls realLoader; the
 * slot's ADN id is the Pangle code id. It holds the loaded splash ad, whose show, click and close
 * (SplashAdListener) and card events (SplashCardCallback) go to ad.mGMAd.
 */
public class SplashAdHolder extends MediationAdLoaderImpl implements TTAdNative.CSJSplashAdListener {
    public SplashAd ad;
    private Context context;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        this.context = context;
        // The count is fixed at 1, whatever the slot asks for.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slot.getADNId()).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, this, 3000);
    }

    @Override
    public void onSplashLoadSuccess() {
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        notifyAdFailed(error.getCode(), error.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd splashAd) {
        Bridge bridge = getGMBridge();
        // Each render success replaces ad, so the field holds only the latest splash.
        ad = new SplashAd(splashAd, this, bridge);
        // Both listeners are set before success is reported, so they are in place before mediation
        // can show the ad.
        splashAd.setSplashAdListener(new SplashAdListener(this));
        splashAd.setSplashCardListener(new SplashCardCallback(this));
        notifyAdSuccess(Collections.singletonList(bridge));
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
        notifyAdFailed(error.getCode(), error.getMsg());
    }

    /** The splash ad as mediation sees it: its view (6081) is a frame that shows the splash. */
    public class SplashAd extends MediationNativeAd {
        private final CSJSplashAd splashAd;

        SplashAd(CSJSplashAd splashAd, MediationAdLoaderImpl loader, Bridge bridge) {
            super(loader, bridge);
            this.splashAd = splashAd;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int method, ValueSet values, Class<T> returnType) {
            if (method == 6081) {
                // Every 6081 call builds a new frame and shows the splash into it; the result is
                // not cached.
                ViewGroup frame = new FrameLayout(context);
                splashAd.showSplashView(frame);
                return (T) frame;
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }
}
