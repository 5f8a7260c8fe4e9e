// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk.live;

/** What TTAdConfig.Builder.injectionAuth takes: the app's live-room sign-in; no live rooms here. */
public interface TTLiveTokenInjectionAuth {
}
