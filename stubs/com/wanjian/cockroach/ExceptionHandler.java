// Stand-in for Cockroach's ExceptionHandler (com.wanjian.cockroach, not served by any registry):
// the hooks an app overrides to hear of crashes that Cockroach.install catches.
package com.wanjian.cockroach;

public abstract class ExceptionHandler {
    /** A thread other than the main thread died of the exception. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** An exception thrown on the main thread was caught and the app goes on. */
    protected void onBandageExceptionHappened(Throwable throwable) {
    }

    /**
     * This stub never calls onEnterSafeMode, unlike Cockroach, which calls it on entering safe
     * mode.
     */
    protected void onEnterSafeMode() {
    }

    /** The main thread died while drawing or starting a screen, so the app may show a black screen. */
    protected void onMayBeBlackScreen(Throwable e) {
    }
}
