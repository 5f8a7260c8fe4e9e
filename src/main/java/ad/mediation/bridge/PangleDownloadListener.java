/*
 * Forwards each Pangle app-download event to a DownloadStateHolder, first recording a numeric
 * state code and then calling the matching notify method. Idle sets 0, active 2, paused 3, failed
 * 4, finished 5 and installed 6; no event here sets 1.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 包名: ad.mediation.bridge
 */
public class PangleDownloadListener implements TTAppDownloadListener {

	public final DownloadStateHolder stateHolder;

	public PangleDownloadListener(DownloadStateHolder holder) {
		stateHolder = holder;
	}

	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		// The state is always set before the notification is sent.
		stateHolder.setState(2);
		// Progress is passed as total and current bytes with -1 as the third argument and the
		// active code 2 as the fourth; fileName and appName are not forwarded.
		stateHolder.notifyOnProgressUpdate(totalBytes, currBytes, -1, 2);
	}

	@Override
	public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
		stateHolder.setState(4);
		stateHolder.notifyOnDownloadFailed(totalBytes, currBytes, fileName, appName);
	}

	@Override
	public void onDownloadFinished(long totalSize, String fileName, String appName) {
		// Only the total size is available on finish, so no current-byte count is passed on.
		stateHolder.setState(5);
		stateHolder.notifyOnDownloadFinished(totalSize, fileName, appName);
	}

	@Override
	public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
		stateHolder.setState(3);
		stateHolder.notifyOnDownloadPause(totalBytes, currBytes, fileName, appName);
	}

	@Override
	public void onIdle() {
		stateHolder.setState(0);
		stateHolder.notifyOnIdel();
	}

	@Override
	public void onInstalled(String fileName, String appName) {
		stateHolder.setState(6);
		stateHolder.notifyOnInstalled(fileName, appName);
	}
}
