/*
 * Starts one of three GDT loads and answers mediation's calls on each loaded ad. realLoader stores
 * the slot and bridge, which listeners and holders read back through getAdSlot and getBridge, so a
 * second load on the same object replaces them. The holders serve their view for 6081. Every
 * destroy (8109) is posted to the main thread through onMainThread, so call can come from any
 * thread, but the destroy runs later.
 */
package ads.gdt.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;

import java.util.Collections;
import java.util.Map;

/**
 * The GDT network's feed and banner loader: mediation creates it by class name and calls realLoader;
 * the slot's ADN id is the GDT position id and its "ad_type" param picks banner, express
 * (template) or, by default, self-rendered native ads. Each loaded ad is wrapped as a
 * MediationNativeAd whose events go to the bridge of the load.
 */
public class GdtAdHolders extends MediationAdLoaderImpl {
    public static final String TAG = "TTMediationSDK_GDT";
    private MediationAdSlotValueSet adSlot;
    private Bridge bridge;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        // Stored before the load starts, so listener callbacks that read them find the current
        // slot and bridge.
        adSlot = slot;
        bridge = getGMBridge();
        Map<String, Object> params = slot.getParams();
        // A missing or non-string ad_type loads self-rendered ads.
        Object type = params == null ? null : params.get("ad_type");
        // The count applies to express and native loads; a banner load yields one view.
        int count = slot.getAdCount();
        if ("banner".equals(type)) {
            // The holder exists before the view so BannerListener can report into it; the context
            // must be an Activity, or the cast throws ClassCastException.
            BannerHolder holder = new BannerHolder(this, bridge);
            holder.banner = new UnifiedBannerView((Activity) context, slot.getADNId(), new BannerListener(holder));
            holder.banner.loadAD();
        } else if ("express".equals(type)) {
            new NativeExpressAD(context, slot.getADNId(), new ExpressAdListener(this)).loadAD(count);
        } else {
            new NativeUnifiedAD(context, slot.getADNId(), new UnifiedAdListener(this)).loadData(count);
        }
    }

    public MediationAdSlotValueSet getAdSlot() {
        return adSlot;
    }

    public Bridge getBridge() {
        return bridge;
    }

    /** Mediation runs a plain waterfall here: no client or multi-level bidding. */
    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    /**
     * Reports just the given bridge as a one-element success list.
     */
    public void notifyAdSuccess(MediationNativeAd ad, Bridge bridge) {
        notifyAdSuccess(Collections.singletonList(bridge));
    }

    /**
     * A new main-thread Handler is made for each task; the task runs after call has returned.
     */
    private static void onMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** A template ad: mediation renders it (6083) and takes its view (6081). */
    public class ExpressAd extends MediationNativeAd {
        public final NativeExpressADView view;
        /**
         * Set by 8109 and read by 8120; it is never reset.
         */
        private boolean destroyed;

        public ExpressAd(NativeExpressADView view, MediationAdSlotValueSet slot, Bridge bridge) {
            super(GdtAdHolders.this, bridge);
            this.view = view;
        }

        public static String getTag(ExpressAd ad) {
            return TAG;
        }

        public static String formatProperty(ExpressAd ad, AdData.VideoPlayer player) {
            // For example, no player gives "no video", and a player whose getDuration is 15000
            // gives "duration 15000".
            return player == null ? "no video" : "duration " + player.getDuration();
        }

        public void render() {
            // The media listener is attached before render, so video events from the render reach
            // this ad.
            view.setMediaListener(new ExpressVideoListener(this));
            view.render();
        }

        public void handleExposure() {
            notifyOnShowAd();
        }

        public void handleClicked() {
            notifyOnClickAd();
        }

        public void handleClosed() {
            // A close reaches mediation as 1014, with no values.
            mGMAd.call(1014, null, Void.class);
        }

        public void handleLeftApplication() {
            // Leaving the app reaches mediation as 1016, with no values.
            mGMAd.call(1016, null, Void.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int method, ValueSet values, Class<T> returnType) {
            if (method == 6083) {
                render();
            } else if (method == 6081) {
                return (T) view;
            } else if (method == 8109) {
                // The flag is set at once while the destroy runs later, so an 8120 query right
                // after 8109 already answers true.
                destroyed = true;
                onMainThread(new ExpressDestroyTask(this));
            } else if (method == 8120) {
                return (T) Boolean.valueOf(destroyed);
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }

    /**
     * A self-rendered ad: mediation takes its view (6081), the ad bound into a frame, and destroys
     * it (8109).
     */
    public static class NativeHolder extends MediationNativeAd {
        public final NativeUnifiedADData ad;
        private final Context context;
        /**
         * May be null; UnifiedAd always passes null.
         */
        private final FrameLayout.LayoutParams logoParams;
        private FrameLayout container;

        public NativeHolder(Context context, MediationAdLoaderImpl loader, Bridge bridge, NativeUnifiedADData ad, FrameLayout.LayoutParams logoParams) {
            super(loader, bridge);
            this.ad = ad;
            this.context = context;
            this.logoParams = logoParams;
            ad.setNativeAdEventListener(new NativeEventListener(this));
            // The title, the description and a fixed 3 under 8060 reach mediation when the holder
            // is built, before any view exists.
            notifyNativeValue(MediationValueSetBuilder.create().add(8045, ad.getTitle()).add(8046, ad.getDesc()).add(8060, 3).build());
        }

        public static String getTag(NativeHolder holder) {
            return TAG;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int method, ValueSet values, Class<T> returnType) {
            if (method == 6081) {
                // The frame is built and bound on the first 6081 only, so bindAdToView runs once
                // and later calls get the same frame; no click views are passed.
                if (container == null) {
                    container = new FrameLayout(context);
                    ad.bindAdToView(context, container, logoParams, Collections.<View>emptyList());
                }
                return (T) container;
            } else if (method == 8109) {
                // Unlike ExpressAd, this class keeps no destroyed flag, so 8120 gets
                // checkClassType's default.
                onMainThread(new NativeDestroyTask(this));
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }

    /** A self-rendered ad of this loader. */
    public class UnifiedAd extends NativeHolder {
        public UnifiedAd(NativeUnifiedADData data, MediationAdSlotValueSet slot, Bridge bridge) {
            // The context comes from the ad data itself.
            super(data.getContext(), GdtAdHolders.this, bridge, data, null);
        }
    }

    /** A banner: reported once it has an ad; mediation takes its view (6081) and destroys it. */
    public static class BannerHolder extends MediationNativeAd {
        public final GdtAdHolders loader;
        private UnifiedBannerView banner;
        /**
         * Read and written only through isReceived and setReceived; it starts false.
         */
        private boolean received;

        public BannerHolder(GdtAdHolders loader, Bridge bridge) {
            super(loader, bridge);
            this.loader = loader;
        }

        public static UnifiedBannerView getAd(BannerHolder holder) {
            return holder.banner;
        }

        public static boolean isReceived(BannerHolder holder) {
            return holder.received;
        }

        public static void setReceived(BannerHolder holder, boolean received) {
            holder.received = received;
        }

        /**
         * Each price report is its own value set: the cpm goes under 8016, and setCpmLevel's level
         * under 8058.
         */
        public void setCpm(double cpm) {
            notifyNativeValue(MediationValueSetBuilder.create().add(8016, cpm).build());
        }

        public void setCpmLevel(String level) {
            notifyNativeValue(MediationValueSetBuilder.create().add(8058, level).build());
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int method, ValueSet values, Class<T> returnType) {
            if (method == 6081) {
                // The banner view itself is the ad's view; no frame wraps it.
                return (T) banner;
            } else if (method == 8109) {
                // The destroy is posted, as in the other holders; this class keeps no flag for
                // 8120.
                onMainThread(new BannerDestroyTask(this));
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }
}
