// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk.live;

public class TTLiveToken {
    public final String name;
    public final String accessToken;
    public final String openId;
    public final long expireAt;
    public final String refreshToken;

    public TTLiveToken(String name, String accessToken, String openId, long expireAt, String refreshToken) {
        this.name = name;
        this.accessToken = accessToken;
        this.openId = openId;
        this.expireAt = expireAt;
        this.refreshToken = refreshToken;
    }
}
