/*
 * Forwards native-ad click and show callbacks to the owning AdController. Each callback first logs
 * its event name with the controller's log target and the native ad's shown eCPM, then passes the
 * same name to the controller's event listener when one is set.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;

public class NativeAdEventListener implements GMNativeAdListener {
    public final AdController owner;
    
    public NativeAdEventListener(AdController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAdClick() {
        AdLogger.log("onAdClick", AdController.getLogTarget(owner), AdController.getNativeAd(owner).getShowEcpm(), null);
        // Logging comes before this check, so an event is logged even with no listener;
        // getNativeAd must return a non-null ad here, or the log call throws.
        if (AdController.getEventListener(owner) == null) return;
        
        AdController.getEventListener(owner).onEvent("onAdClick", null);
    }
    
    @Override
    public void onAdShow() {
        AdLogger.log("onAdShow", AdController.getLogTarget(owner), AdController.getNativeAd(owner).getShowEcpm(), null);
        if (AdController.getEventListener(owner) == null) return;
        
        AdController.getEventListener(owner).onEvent("onAdShow", null);
    }
}
