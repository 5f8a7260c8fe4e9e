// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

public interface GMNativeAd {
    GMAdEcpmInfo getShowEcpm();

    View getExpressView();

    boolean isExpressAd();

    /** Renders the template; the listener hears onRenderSuccess, then onAdShow once the view shows. */
    void render();

    void setNativeAdListener(GMNativeAdListener listener);

    void setVideoListener(GMVideoListener listener);

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    void destroy();
}
