// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.banner;

import android.view.View;

/** Lets the app build the banner view for a native ad. */
public abstract class GMNativeToBannerListener {
    public abstract View getGMBannerViewFromNativeAd(GMNativeAdInfo nativeAdInfo);
}
