/*
 * Wraps a KsNativeAd for mediation. The constructor points the ad's interaction, video and
 * download listeners at this wrapper and reports the ad's eCPM at once. Subclasses set view, which
 * call returns for 6081.
 */
package ads.bridge;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsNativeAd;

/**
 * One Kuaishou ad as mediation sees it: its click, show, video and download events go to mGMAd;
 * mediation asks it for its view (6081).
 */
public class AdNotifier extends MediationNativeAd {
    private final KsNativeAd ad;
    /**
     * Null until a subclass sets it, as FeedAdRenderer.show does, so an earlier 6081 call returns
     * null.
     */
    protected View view;

    public AdNotifier(MediationAdLoaderImpl loader, Bridge gmAd, KsNativeAd ad) {
        super(loader, gmAd);
        this.ad = ad;
        ad.setAdInteractionListener(new AdInteractionAdapter(this));
        ad.setVideoPlayListener(new VideoPlayAdapter(this));
        ad.setDownloadListener(new ApkDownloadAdapter(this));
        // A negative eCPM is clamped: for example, -1 is reported as 0.0 under 8016.
        notifyNativeValue(MediationValueSetBuilder.create().add(8016, Math.max(ad.getECPM(), 0.0)).build());
    }

    public static KsNativeAd getAd(AdNotifier notifier) {
        return notifier.ad;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T call(int method, ValueSet values, Class<T> returnType) {
        if (method == 6081) {
            return (T) view;
        }
        // Any other method returns checkClassType's default for the requested type.
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
