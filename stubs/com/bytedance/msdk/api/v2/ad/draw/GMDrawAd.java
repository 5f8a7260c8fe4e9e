// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.draw;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

public interface GMDrawAd {
    GMAdEcpmInfo getShowEcpm();

    View getExpressView();

    void render();

    void setDrawAdListener(GMDrawAdListener listener);

    void setVideoListener(GMVideoListener listener);

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    void destroy();
}
