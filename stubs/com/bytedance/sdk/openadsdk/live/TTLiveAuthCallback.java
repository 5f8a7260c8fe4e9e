// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk.live;

public interface TTLiveAuthCallback {
    void onAuth(TTLiveToken token);

    void onFailed(Throwable throwable);
}
