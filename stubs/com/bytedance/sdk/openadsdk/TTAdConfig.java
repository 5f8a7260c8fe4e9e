// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.live.TTLiveTokenInjectionAuth;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    /** Keeps the app id; the other settings are accepted and have no effect here. */
    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder useMediation(boolean use) { return this; }
        public Builder setMediationConfig(MediationConfig mediationConfig) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder paid(boolean paid) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder data(String data) { return this; }
        public Builder needClearTaskReset(String... names) { return this; }
        public Builder customController(TTCustomController controller) { return this; }
        public Builder keywords(String keywords) { return this; }
        public Builder setPluginUpdateConfig(int value) { return this; }
        public Builder setAgeGroup(int group) { return this; }
        public Builder injectionAuth(TTLiveTokenInjectionAuth auth) { return this; }

        public TTAdConfig build() {
            return config;
        }
    }
}
