/*
 * Ties a self-rendered GDT ad to GdtMediationLoader and routes the ad's SDK events through a
 * NativeEventForwarder bound to this holder.
 */
package ads.gdt.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A self-rendered ad of GdtMediationLoader: its exposure and click go to mediation through the
 * notify methods.
 */
public class NativeAdBinder extends GdtAdHolders.NativeHolder {
    public NativeAdBinder(Context context, NativeUnifiedADData ad, GdtMediationLoader loader, Bridge bridge) {
        // No logo layout params are given here, unlike GdtNativeAdAdapter.
        super(context, loader, bridge, ad, null);
        ad.setNativeAdEventListener(new NativeEventForwarder(this));
    }
}
