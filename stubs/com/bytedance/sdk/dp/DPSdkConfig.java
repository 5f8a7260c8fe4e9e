// Stand-in for the short-drama content SDK (com.bytedance.sdk.dp): its start-up settings.
package com.bytedance.sdk.dp;

import android.app.Application;

public class DPSdkConfig {
    boolean debug;
    boolean disableABTest;
    boolean newUser;
    int aliveSeconds;
    LuckConfig luckConfig;
    IDPPrivacyController privacyController;

    public void setPrivacyController(IDPPrivacyController controller) {
        privacyController = controller;
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder disableABTest(boolean disable) {
            config.disableABTest = disable;
            return this;
        }

        public Builder newUser(boolean newUser) {
            config.newUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            config.aliveSeconds = seconds;
            return this;
        }

        public Builder luckConfig(LuckConfig luck) {
            config.luckConfig = luck;
            return this;
        }

        /** Each call gives a new config holding the settings made so far. */
        public DPSdkConfig build() {
            DPSdkConfig built = new DPSdkConfig();
            built.debug = config.debug;
            built.disableABTest = config.disableABTest;
            built.newUser = config.newUser;
            built.aliveSeconds = config.aliveSeconds;
            built.luckConfig = config.luckConfig;
            return built;
        }
    }

    public static class LuckConfig {
        Application application;
        boolean enableLuck;

        public LuckConfig application(Application app) {
            application = app;
            return this;
        }

        public LuckConfig enableLuck(boolean enable) {
            enableLuck = enable;
            return this;
        }
    }
}
