// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: plain ads, no network, no earnings.
package com.kwad.sdk.api;

public interface KsApkDownloadListener {
    void onIdle();
    void onDownloadStarted();
    void onProgressUpdate(int progress);
    void onPaused(int progress);
    void onDownloadFinished();
    void onDownloadFailed();
    void onInstalled();
}
