/*
 * Lets the SDK render a native ad as a banner by handing each GMNativeAdInfo to the owning
 * adapter's createBannerView.
 */
package ad.mediation.adapter;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;

public class BannerNativeListener extends GMNativeToBannerListener {

    public final BannerAdapter owner;

    public BannerNativeListener(BannerAdapter adapter) {
        owner = adapter;
    }


    @Override
    public View getGMBannerViewFromNativeAd(GMNativeAdInfo nativeAdInfo) {
        return owner.createBannerView(nativeAdInfo);
    }
}
