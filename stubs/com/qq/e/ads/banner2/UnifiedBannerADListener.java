// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);
    void onADReceive();
    void onADExposure();
    void onADClosed();
    void onADClicked();
    void onADLeftApplication();
}
