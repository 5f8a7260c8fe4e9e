/*
 * Receives the result of a native ad load: on success the first ad in the list becomes the
 * controller's current ad, and either outcome is dispatched to the controller's listener under its
 * callback name.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.List;

public class NativeAdLoadListener implements GMNativeAdLoadCallback {

    public final AdController controller;

    public NativeAdLoadListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        // A null or empty list leaves the previous mNativeAd in place, yet onAdLoaded is still
        // dispatched.
        if (list != null && list.size() > 0) {
            controller.mNativeAd = list.get(0);
        }
        if (controller.mListener == null) return;
        controller.mListener.dispatch("onAdLoaded", null);
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        AdLogger.log("onAdLoadedFail", adError);
        if (controller.mListener == null) return;
        controller.mListener.dispatch("onAdLoadedFail", adError);
    }

}
