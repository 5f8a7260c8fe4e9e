/*
 * Requests draw-feed express ads from the SDK and wraps a loaded SDK ad in NativeExpressAd so the
 * mediation bridge can drive it. loadAd hands the request to the SDK with a load listener that
 * carries this loader, the mediation loader and the price flag. Each wrapper's constructor reports
 * the ad's static values and price, attaches interaction and video listeners, and sends
 * identifiers to the bridge. Afterwards the bridge controls the ad through call with numeric
 * method codes. Once destroyAd clears the SDK ad, every accessor returns its fallback of null,
 * empty string or zero.
 */
package ad.mediation.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressLoader {
    @JProtect
    public void loadAd(Context context, boolean showPrice, TTAdNative adNative, AdSlot adSlot, MediationAdLoaderImpl loader) {
        // A null SDK entry point or mediation loader makes the request a silent no-op with no
        // callback, and the slot is passed on without a null check.
        if(adNative == null || loader == null) return;
        adNative.loadExpressDrawFeedAd(adSlot, new NativeExpressLoadListener(this,loader,showPrice));
    }

    static class NativeExpressAd extends MediationNativeAd {

        /**
         * Both listeners hold a back reference to this wrapper and are registered on the SDK ad
         * later in the constructor.
         */
        public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
        public TTNativeExpressAd.ExpressVideoAdListener videoListener;

        public TTNativeExpressAd expressAd;
        public boolean showPrice;

        public NativeExpressAd(TTNativeExpressAd expressAd,boolean showPrice, MediationAdLoaderImpl loader, Bridge bridge) {
            super(loader, bridge);
            interactionListener = new ExpressInteractionListener(this);
            videoListener = new ExpressVideoListener(this);

            this.expressAd = expressAd;
            this.showPrice = showPrice;

            // These values are sent before the listeners are attached, so the bridge has them
            // before any SDK callback can reach this wrapper. A null expressAd fails here, which
            // is why isDestroyed can only become true through destroyAd.
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(8033, true);
            builder.add(8060, expressAd.getImageMode());
            builder.add(8059,expressAd.getInteractionType());

            //平台若开启上报cpm才需要设置cpm
            if(this.showPrice){
                Map<String, Object> mediaExtra = expressAd.getMediaExtraInfo();
                if (mediaExtra != null){
                    double cpmPrice = MediaExtraUtil.toDouble(mediaExtra.get("price"));
                    Logger.d("TTMediationSDK_ECMP","pangle 模板draw 返回的 cpm价格：" + cpmPrice);
                    // Negative prices are clamped to zero, so -1.5 is reported as 0.0 and 3.2
                    // stays 3.2. When the extras map is null, no price is added at all.
                    builder.add(8016,cpmPrice >0? cpmPrice : 0D);
                }
            }
            notifyNativeValue(builder.build());

            this.expressAd.setExpressInteractionListener(interactionListener);
            this.expressAd.setVideoAdListener(videoListener);

            // Identifiers go to the bridge in a separate call from the value set above. log_extra
            // is left out when the extras map is null.
            Map<String, Object> configMap = new HashMap<>();
            configMap.put("ad_id", getAdId());
            configMap.put("c_id", getCreativeId());
            Map<String, Object> mediaExtraInfo = this.expressAd.getMediaExtraInfo();
            if (null != mediaExtraInfo) {
                configMap.put("log_extra", mediaExtraInfo.toString());
            }
            MediationValueSetBuilder valueSetBuilder = MediationValueSetBuilder.create();
            valueSetBuilder.add(8075,configMap);
            mGMAd.call(8227,valueSetBuilder.build(), Void.class);
        }

        public boolean isDestroyed() {
            return expressAd == null;
        }

        /**
         * Returns true regardless of whether destroyAd has run.
         */
        public boolean isAvailable() {
            return true;
        }

        public void destroyAd() {
            // Clearing the reference after destroy makes repeated calls no-ops and switches every
            // other accessor to its fallback.
            if (expressAd != null) {
                expressAd.destroy();
                expressAd = null;
            }
        }

        @JProtect
        public void renderAd() {
            if (expressAd != null) expressAd.render();
        }

        public void bindDislike(Activity activity) {
            if (expressAd != null) {
                expressAd.setDislikeCallback(activity,
                        new DislikeCallback(this));
            }
        }

        @JProtect
        public View getExpressView() {
            if (expressAd != null) {
                return expressAd.getExpressAdView();
            }
            return null;
        }

        /**
         * The returned map is a fresh copy limited to three keys, and a key missing from the
         * extras maps to null. Null is returned when the ad is destroyed or has no extras.
         */
        public Map<String, Object> getProductInfo() {
            if (expressAd != null) {
                Map<String, Object> mediaExtra = expressAd.getMediaExtraInfo();
                if(mediaExtra != null){
                    Map<String, Object> map = new HashMap<>();
                    map.put("coupon", mediaExtra.get("coupon"));
                    map.put("live_room", mediaExtra.get("live_room"));
                    map.put("product", mediaExtra.get("product"));
                    return map;
                }
            }
            return null;
        }

        /**
         * 返回日志的额外数据
         */
        @JProtect
        public String getLogExtra() {
            if (expressAd != null) {
                return MediaExtraUtil.getLogExtra(expressAd.getMediaExtraInfo());
            }
            // After destroy, callers get an empty string rather than null.
            return "";
        }

        public long getCreativeId() {
            if(expressAd != null){
                return MediaExtraUtil.getCreativeId(expressAd.getMediaExtraInfo());
            }
            return 0;
        }

        public long getAdId(){
            if(expressAd != null){
                return MediaExtraUtil.getAdId(expressAd.getMediaExtraInfo());
            }
            return 0;
        }

        @Override
        public ValueSet values() {
            return null;
        }

        /**
         * 外部调用方法
         *
         * @param method 方法具体值
         * @param set 方法值
         */
        @Override
        public <T> T call(int method, ValueSet set, Class<T> cls) {
            // Query codes return directly, using unchecked casts that fail at the caller if cls
            // does not match. Action codes break out of the switch, and unknown codes fall
            // through. Both end at checkClassType with the requested class.
            switch (method) {
                case 6083:
                    renderAd();
                    break;
                case 6081:
                    return (T) getExpressView();
                case 8135:
                    return (T) Boolean.valueOf(isAvailable());
                case 8109:
                    destroyAd();
                    break;
                case 8120:
                    return (T) Boolean.valueOf(isDestroyed());
                case 6085:
                    // Unlike the other codes, this one reads the incoming set, so a null set fails
                    // here.
                    bindDislike(set.objectValue(20033, Activity.class));
                    break;
                case 8147:
                    return (T) getLogExtra();
                case 8239:
                    return (T) getProductInfo();
                case 8245:
                    return (T) Long.valueOf(getCreativeId());
                case 8246:
                    return (T) Long.valueOf(getAdId());
            }
            return MediationValueUtil.checkClassType(cls);
        }
    }
}
