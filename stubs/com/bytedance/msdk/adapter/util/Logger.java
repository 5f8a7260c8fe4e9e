// Stand-in for the ad SDK's GroMore mediation API (com.bytedance.msdk), which no registry serves: no network, no earnings.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String message) {
        if (debug) Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
