/*
 * Every entry point goes through create, which loads the named class and runs its no-argument
 * constructor by reflection, so the class names above must match exactly. init sets the adapter's
 * init config before realInitAdn runs. load packs the position id, count and ad_type into a slot
 * before realLoader runs. loadTestSlot hands a SlotConfig to a GM loader. Calls is the bridge the
 * host passes in to record what an adapter sends back.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.init.MediationInitImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationInitConfig;

import ad.mediation.adapter.AdapterBase;
import ad.mediation.adapter.AdEventListener;
import ad.mediation.testtool.model.SlotConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Example (README): the mediation host's part for the network adapters (Pangle, GDT, Kuaishou), and
 * the test tool's for its GM loaders. It creates an
 * adapter by its class name, inits it with an init callback, and has a loader load a slot (the
 * ads it loads then report their events to mediation's bridges).
 */
public class AdaptersExample {
    /**
     * A renamed or absent class makes create throw ClassNotFoundException, a
     * ReflectiveOperationException, instead of failing at compile time.
     */
    public static final String PANGLE_INIT = "ad.mediation.bridge.PangleInitAdapter";
    public static final String PANGLE_FEED = "ad.mediation.bridge.AdBridgeHost";
    public static final String PANGLE_DRAW_FEED = "ad.mediation.bridge.GMAdBridge";
    public static final String PANGLE_NATIVE = "ad.mediation.bridge.NativeAdManager";
    public static final String PANGLE_EXPRESS = "ad.mediation.bridge.PangleAdLoader";
    public static final String PANGLE_SPLASH = "ad.mediation.bridge.SplashAdHolder";
    public static final String GDT_INIT = "ads.gdt.bridge.GdtAdHost";
    public static final String GDT_FEED = "ads.gdt.bridge.GdtAdHolders";
    public static final String GDT_SPLASH = "ads.gdt.bridge.GdtSplashAdapter";
    public static final String KS_INIT = "ads.bridge.KsAdapter";
    public static final String KS_FEED = "ads.bridge.KsFeedAdLoader";
    /** The mediation test tool's GM loaders, one per ad type. */
    public static final String GM_SPLASH = "ad.mediation.adapter.SplashAdapter";
    public static final String GM_BANNER = "ad.mediation.adapter.BannerAdapter";
    public static final String GM_NATIVE = "ad.mediation.adapter.AdController";
    public static final String GM_DRAW = "ad.mediation.adapter.AdManager";

    /** The host's side of a bridge: it keeps each call it gets. */
    public static class Calls implements Bridge {
        /**
         * Synchronized lists, so calls arriving on several threads can be recorded; within one
         * call, values is appended before ids, so the same index pairs the two once both are
         * added.
         */
        public final List<Integer> ids = Collections.synchronizedList(new ArrayList<>());
        public final List<ValueSet> values = Collections.synchronizedList(new ArrayList<>());

        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            this.values.add(values);
            ids.add(id);
            // Every call answers null, whatever type is asked for.
            return null;
        }

        @Override
        public ValueSet values() {
            return MediationValueSetBuilder.create().build();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(String className) throws ReflectiveOperationException {
        // The cast is unchecked: a class of the wrong type fails with ClassCastException at the
        // caller's assignment, and one with no no-argument constructor throws
        // NoSuchMethodException.
        return (T) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public static MediationInitImpl init(Context context, String className, String appId, Calls initCallback) throws ReflectiveOperationException {
        MediationInitImpl adapter = create(className);
        // The config is set before realInitAdn, so adapters that read mInitConfig find it; its
        // extra map is empty.
        adapter.mInitConfig = new MediationInitConfig(appId, initCallback, new HashMap<>());
        adapter.realInitAdn(context, adapter.mInitConfig);
        return adapter;
    }

    public static MediationAdLoaderImpl load(Context context, String className, String positionId, int count, String adType) throws ReflectiveOperationException {
        MediationAdLoaderImpl loader = create(className);
        Map<String, Object> params = new HashMap<>();
        // A null adType is still stored, and the loaders then take their default branch, since
        // "banner".equals(null) is false.
        params.put("ad_type", adType);
        loader.realLoader(context, new MediationAdSlotValueSet(positionId, count, params));
        return loader;
    }

    /** The test tool's part: creates a GM loader by its class name and loads a test slot with it. */
    public static AdapterBase loadTestSlot(Activity activity, String className, SlotConfig slot, AdEventListener listener) throws ReflectiveOperationException {
        AdapterBase adapter = create(className);
        // Both int arguments are passed as 0.
        adapter.loadAd(activity, slot, 0, 0, listener);
        return adapter;
    }
}
