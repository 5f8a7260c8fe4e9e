// Stand-in for Cockroach (com.wanjian.cockroach, not served by any registry): install() makes the
// handler hear of every uncaught exception. The original keeps the main thread alive by looping
// its looper inside a try; this stand-in does not, so a main-thread crash goes to
// onMayBeBlackScreen and a crash of any other thread to onUncaughtExceptionHappened.
package com.wanjian.cockroach;

import android.content.Context;
import android.os.Looper;

public final class Cockroach {
    private Cockroach() {
    }

    public static void install(Context context, ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                if (thread == Looper.getMainLooper().getThread()) {
                    handler.onMayBeBlackScreen(throwable);
                } else {
                    handler.onUncaughtExceptionHappened(thread, throwable);
                }
            } catch (Throwable ignored) {
                // a failing handler must not throw again from the uncaught handler
            }
        });
    }
}
