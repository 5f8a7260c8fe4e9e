package ad.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Forwards splash callbacks to holder.ad.mGMAd with the same show and click codes as
 * NativeAdListener. holder and its ad must be non-null; only mGMAd is checked.
 */
public class SplashAdListener implements CSJSplashAd.SplashAdListener {
    public final SplashAdHolder holder;

    public SplashAdListener(SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        Logger.e("TTMediationSDK", "new api onSplashAdShow");
        Caller mGMAd = holder.ad.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1008, null, Void.class);
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        Logger.e("TTMediationSDK", "new api onSplashAdClick");
        Caller mGMAd = holder.ad.mGMAd;
        if (mGMAd != null) {
            mGMAd.call(1009, null, Void.class);
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        Logger.e("TTMediationSDK", "new api onSplashAdClose closeType = " + closeType);
        // close types 1 and 3 are reported with a different event code than the others
        if (closeType == 1 || closeType == 3) {
            Caller mGMAd = holder.ad.mGMAd;
            if (mGMAd != null) {
                mGMAd.call(1019, null, Void.class);
            }
        } else {
            // Any other closeType, including unexpected values, is reported as 1011.
            Caller mGMAd = holder.ad.mGMAd;
            if (mGMAd != null) {
                mGMAd.call(1011, null, Void.class);
            }
        }
    }
}
