/*
 * Turns APK download callbacks into AdNotifier calls. Each state change (idle, started, progress,
 * finished, failed, installed, paused) maps to exactly one notifier call, and no state is kept
 * here apart from the notifier.
 */
package ads.bridge;

import com.kwad.sdk.api.KsApkDownloadListener;

// The listener reports no byte counts or file names, so -1 and null are passed instead.
public class ApkDownloadAdapter implements KsApkDownloadListener {

    public final AdNotifier notifier;

    public ApkDownloadAdapter(AdNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onIdle() {
        notifier.notifyOnIdel();
    }

    @Override
    public void onDownloadStarted() {
        notifier.notifyOnDownloadStarted();
    }

    @Override
    public void onProgressUpdate(int progress) {
        // Only the percentage comes from the SDK, and the trailing 2 is passed unchanged on every
        // update.
        notifier.notifyOnProgressUpdate(-1L, -1L, progress, 2);
    }

    @Override
    public void onDownloadFinished() {
        notifier.notifyOnDownloadFinished(-1L, null, null);
    }

    @Override
    public void onDownloadFailed() {
        notifier.notifyOnDownloadFailed(-1L, -1L, null, null);
    }

    @Override
    public void onInstalled() {
        notifier.notifyOnInstalled(null, null);
    }

    @Override
    public void onPaused(int progress) {
        // The paused progress is not forwarded, so a pause reaches the notifier with the same -1
        // and null values as a failure.
        notifier.notifyOnDownloadPause(-1L, -1L, null, null);
    }
}
