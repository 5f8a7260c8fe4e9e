// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static volatile boolean started;

    /** Starts with a non-empty app id; an empty one fails. */
    public static void init(Context context, String appId, OnStartListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onStartFailed(new IllegalArgumentException("appId is empty"));
            return;
        }
        started = true;
        listener.onStartSuccess();
    }

    public static boolean isStarted() { return started; }
}
