/*
 * Starts a GDT self-rendered ad request for a mediation slot and remembers the context and slot it
 * was started with. The static getters let code that holds only the loader read those back.
 * adViews is handed out as the live list, so changes made by a caller change it here.
 */
package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.ArrayList;
import java.util.List;

/**
 * The GDT network's native loader: loads self-rendered ads for the slot's ADN id; it keeps the
 * template views of its ads until they are destroyed.
 */
public class GdtNativeLoader extends MediationAdLoaderImpl {
    private final List<NativeExpressADView> adViews = new ArrayList<>();
    private Context context;
    private MediationAdSlotValueSet adSlot;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        // Both are stored before loading starts, so they are set before any load callback can run;
        // a later realLoader call overwrites them.
        this.context = context;
        this.adSlot = slot;
        new NativeUnifiedAD(context, slot.getADNId(), new NativeLoadListener(this)).loadData(slot.getAdCount());
    }

    public List<NativeExpressADView> getAdViews() {
        return adViews;
    }

    public static MediationAdSlotValueSet getAdSlot(GdtNativeLoader loader) {
        return loader.adSlot;
    }

    public static Context getContext(GdtNativeLoader loader) {
        return loader.context;
    }
}
