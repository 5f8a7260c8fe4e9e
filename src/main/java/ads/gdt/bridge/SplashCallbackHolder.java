/*
 * Carries one splash load for mediation. GdtSplashAdapter fills splashAd after constructing the
 * holder. setCpm and setLevelTag push the price and the level to mediation through
 * notifyNativeValue. The static getter lets code that has only the holder reach the SDK object.
 */
package ads.gdt.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.splash.SplashAD;

/**
 * One GDT splash ad as mediation sees it; its events go to mGMAd.
 */
public class SplashCallbackHolder extends MediationNativeAd {
    public final GdtSplashAdapter adapter;
    public SplashAD splashAd;

    public SplashCallbackHolder(GdtSplashAdapter adapter, Bridge gmAd) {
        super(adapter, gmAd);
        this.adapter = adapter;
    }

    public static SplashAD getSplashAd(SplashCallbackHolder holder) {
        return holder.splashAd;
    }

    public void setCpm(double cpm) {
        // The price goes under key 8016, and the level below goes under 8058; each is sent as its
        // own value set.
        notifyNativeValue(MediationValueSetBuilder.create().add(8016, cpm).build());
    }

    public void setLevelTag(String level) {
        notifyNativeValue(MediationValueSetBuilder.create().add(8058, level).build());
    }

    @Override
    public <T> T call(int method, ValueSet values, Class<T> returnType) {
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
