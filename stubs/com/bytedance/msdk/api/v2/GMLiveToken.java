// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.api.v2;

public class GMLiveToken {
    public final String name;
    public final String accessToken;
    public final String openId;
    public final long expireAt;
    public final String refreshToken;

    public GMLiveToken(String name, String accessToken, String openId, long expireAt, String refreshToken) {
        this.name = name;
        this.accessToken = accessToken;
        this.openId = openId;
        this.expireAt = expireAt;
        this.refreshToken = refreshToken;
    }
}
