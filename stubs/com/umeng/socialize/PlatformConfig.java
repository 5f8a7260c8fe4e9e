// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served by any registry):
// the WeChat app id that shares go out under.
package com.umeng.socialize;

public final class PlatformConfig {
    static String weixinAppId;

    private PlatformConfig() {
    }

    /**
     * This stub drops appSecret, unlike Umeng, which keeps it with the app id.
     */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
