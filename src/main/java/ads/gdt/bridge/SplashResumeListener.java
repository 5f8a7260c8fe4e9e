package ads.gdt.bridge;

/**
 * Registered after a click; on resume it reports the close only when the tracker is ready and not
 * yet marked active.
 */
public class SplashResumeListener implements ActivityTracker.ResumeListener {

    public final GdtSplashListener loader;

    public SplashResumeListener(GdtSplashListener loader) {
        this.loader = loader;
    }

    @Override
    public void onResume() {
        // Back from a click: report the close if the ad was not already closed.
        if (GdtSplashAdapter.getActivityTracker(loader.holder.adapter) != null && GdtSplashAdapter.getActivityTracker(loader.holder.adapter).isReady() && !GdtSplashAdapter.getActivityTracker(loader.holder.adapter).isActive()) {
            loader.holder.mGMAd.call(1011, null, Void.class);
        }
    }
}
