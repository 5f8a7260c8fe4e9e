// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.PlainGMAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * A banner for one ad unit id: an empty id fails to load, any other gets a plain ad view that
 * reports show and click; its "不感兴趣" mark closes it.
 */
public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private PlainGMAd ad;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /** Lets the app draw native ads as banners; the plain banners here are all template ads. */
    public void setNativeToBannerListener(GMNativeToBannerListener listener) {
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new AdError(TTAdNative.ERROR_EMPTY_SLOT, "slot id is empty"));
            return;
        }
        // The slot's settings, adCount included, are ignored: one ad is made, and onAdLoaded comes
        // before loadAd returns instead of after the SDK's network load.
        ad = new PlainGMAd(activity, adUnitId);
        // Only show, click and close ever reach the banner listener; onAdOpened,
        // onAdLeftApplication and onAdShowFail are never called here.
        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                if (listener != null) listener.onAdShow();
            }
        });
        ad.setDislikeCallback(activity, new GMDislikeCallback() {
            @Override
            public void onSelected(int position, String value) {
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }

            @Override
            public void onShow() {
            }
        });
        callback.onAdLoaded();
    }

    /** The loaded banner's view, or null before a load or after destroy. */
    public View getBannerView() {
        return ad == null ? null : ad.getExpressView();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ad == null ? null : ad.getShowEcpm();
    }

    public void destroy() {
        if (ad != null) ad.destroy();
        ad = null;
    }
}
