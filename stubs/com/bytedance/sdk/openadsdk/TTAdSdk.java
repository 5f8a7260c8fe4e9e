// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: plain ads, no network, no earnings.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    /** Succeeds for any config with an app id; nothing is fetched. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            if (callback != null) callback.fail(4000, "app id is empty");
            return;
        }
        manager.config = config;
        initSuccess = true;
        // Called synchronously inside init; the real SDK starts up asynchronously, so success
        // there can come after init returns.
        if (callback != null) callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
