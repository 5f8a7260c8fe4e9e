package ads.gdt.bridge;

/**
 * Registered after a click; on resume it reports the close only when the tracker is ready and not
 * yet marked active.
 */
public class SplashResumeListener implements ActivityTracker.ResumeListener {

    public final GdtSplashListener splashListener;

    public SplashResumeListener(GdtSplashListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void onResume() {
        // Back from a click: report the close if the ad was not already closed.
        if (GdtSplashAdapter.getActivityTracker(splashListener.holder.adapter) != null && GdtSplashAdapter.getActivityTracker(splashListener.holder.adapter).isReady() && !GdtSplashAdapter.getActivityTracker(splashListener.holder.adapter).isActive()) {
            splashListener.holder.mGMAd.call(1011, null, Void.class);
        }
    }
}
