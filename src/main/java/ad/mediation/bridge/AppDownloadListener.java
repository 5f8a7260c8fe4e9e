/*
 * Forwards each app-download callback from the ad SDK to the wrapped bridge ad. Every callback
 * first records a numeric download status on the host through the static setDownloadStatus, then
 * calls the host's matching notify method. Because the status is stored before that call, code
 * reacting to a notification already sees the new status.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadListener implements TTAppDownloadListener {

    /**
     * The bridge ad that receives every status update and notification; it is fixed at
     * construction.
     */
    public final GMAdBridge.BridgeAd host;

    public AppDownloadListener(GMAdBridge.BridgeAd host) {
        this.host = host;
    }

    // download status codes: 0 idle, 2 active, 3 paused, 4 failed, 5 finished, 6 installed
    @Override
    public void onIdle() {
        GMAdBridge.BridgeAd.setDownloadStatus(host, 0);
        host.notifyOnIdel();
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        GMAdBridge.BridgeAd.setDownloadStatus(host, 2);
        // Only the total and current byte counts are passed on here; the file and app names are
        // dropped, unlike in the pause and failure callbacks.
        host.notifyOnProgressUpdate(totalBytes, currBytes, -1, 2);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        GMAdBridge.BridgeAd.setDownloadStatus(host, 3);
        host.notifyOnDownloadPause(totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        GMAdBridge.BridgeAd.setDownloadStatus(host, 4);
        host.notifyOnDownloadFailed(totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        GMAdBridge.BridgeAd.setDownloadStatus(host, 5);
        host.notifyOnDownloadFinished(totalBytes, fileName, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        GMAdBridge.BridgeAd.setDownloadStatus(host, 6);
        host.notifyOnInstalled(fileName, appName);
    }

}
