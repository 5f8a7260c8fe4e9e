// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2.ad.draw;

import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public interface GMDrawAd {
    GMAdEcpmInfo getShowEcpm();

    View getExpressView();
}
