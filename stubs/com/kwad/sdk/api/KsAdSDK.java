// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: plain ads, no network, no earnings.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static volatile SdkConfig config;
    private static volatile Context appContext;
    public static volatile boolean personalRecommend = true;
    public static volatile boolean programmaticRecommend = true;

    /** Starts with a non-empty app id; an empty one is refused. */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig.appId == null || sdkConfig.appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        appContext = context.getApplicationContext();
        config = sdkConfig;
        return true;
    }

    public static void setPersonalRecommend(boolean on) { personalRecommend = on; }
    public static void setProgrammaticRecommend(boolean on) { programmaticRecommend = on; }

    /** The loader of a started SDK, else null. */
    public static KsLoadManager getLoadManager() {
        return config == null ? null : new KsLoadManager(appContext);
    }
}
