// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdConfig config;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** Light or dark pages; the plain ads have one look. */
    public void setThemeStatus(int status) {
    }

    /**
     * Always "0.0" here, as is getPluginVersion; the real SDK reports its actual SDK and plugin
     * version strings.
     */
    public String getSDKVersion() {
        return "0.0";
    }

    public String getPluginVersion() {
        return "0.0";
    }

    /** No bidding server here: the token names the slot only. */
    public String getBiddingToken(AdSlot slot) {
        return slot == null ? "" : slot.getCodeId();
    }
}
