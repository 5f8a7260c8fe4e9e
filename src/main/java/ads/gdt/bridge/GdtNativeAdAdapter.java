/*
 * Adds no behaviour to NativeHolder: the constructor hands the context, loader, bridge, ad and
 * logo layout params up unchanged, so all event handling lives there.
 */
package ads.gdt.bridge;

import android.content.Context;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A self-rendered ad of GdtNativeLoader, laid out with the slot's logo params.
 */
public class GdtNativeAdAdapter extends GdtAdHolders.NativeHolder {
    public GdtNativeAdAdapter(Context context, GdtNativeLoader loader, Bridge bridge, NativeUnifiedADData ad, FrameLayout.LayoutParams logoParams) {
        super(context, loader, bridge, ad, logoParams);
    }
}
