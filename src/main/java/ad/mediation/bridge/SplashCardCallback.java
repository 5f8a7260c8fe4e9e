/*
 * Relays splash card events to the Caller on the holder's ad, each as a call carrying a numeric
 * code and expecting no result. The Caller is read from the holder when each event fires, and a
 * null Caller makes that event do nothing.
 */
package ad.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;

// Forwards splash card events to the mediation ad's caller.
public class SplashCardCallback implements CSJSplashAd.SplashCardListener{
    /**
     * Events read holder.ad.mGMAd when they fire, not when this object is built.
     */
    public final SplashAdHolder holder;

    public SplashCardCallback(SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSplashCardClick() {
        Logger.e("TTMediationSDK", "new api onSplashCardClick");
        // Only the click path catches Throwable, so a failure here is printed rather than thrown
        // back into the SDK.
        try {
            if (holder.ad.mGMAd != null) holder.ad.mGMAd.call(6156, null, Void.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSplashCardClose() {
        Logger.e("TTMediationSDK", "new api onSplashCardClose");
        Caller mGMAd = holder.ad.mGMAd;
        if (mGMAd != null) mGMAd.call(1072, null, Void.class);
    }

    @Override
    public void onSplashCardReadyToShow(CSJSplashAd csjSplashAd) {
        Logger.e("TTMediationSDK", "new api onSplashCardReadyToShow");
        Logger.e("TTMediationSDK", "new api onSplashCardReadyToShow csjSplashAd.getSplashCardView()" + csjSplashAd.getSplashCardView());
        if (holder.ad.mGMAd != null) {
            // The 1073 call carries a value set holding key 8428 set to true.
            MediationValueSetBuilder vsBuilder = MediationValueSetBuilder.create();
            vsBuilder.add(8428, true);
            holder.ad.mGMAd.call(1073, vsBuilder.build(), Void.class);
        }
        // The Caller is read again here, so a ready card sends two calls in order: first 1073,
        // then 1071.
        Caller mGMAd = holder.ad.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1071, null, Void.class);
        }

    }
}
