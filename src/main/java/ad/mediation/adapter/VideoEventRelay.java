/*
 * Relays the SDK's video playback callbacks to the manager's listener under the same event names
 * as VideoEventListener, and behaves the same way. Events are dropped when no listener is set, and
 * only onVideoError carries an AdError.
 */
package ad.mediation.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

public class VideoEventRelay implements GMVideoListener {
    public final AdManager manager;

    public VideoEventRelay(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // 视频播放进度更新回调
        if (AdManager.getListener(manager) == null) return;
        // Progress values are discarded; each update sends the same event with a null error,
        // however often the SDK calls it.
        AdManager.getListener(manager).onAdEvent("onProgressUpdate", null);
    }

    @Override
    public void onVideoStart() {
        // 视频开始播放
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onVideoStart", null);
    }

    @Override
    public void onVideoPause() {
        // 视频暂停
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onVideoPause", null);
    }

    @Override
    public void onVideoResume() {
        // 视频恢复播放
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onVideoResume", null);
    }

    @Override
    public void onVideoCompleted() {
        // 视频播放完成
        if (AdManager.getListener(manager) == null) return;
        AdManager.getListener(manager).onAdEvent("onVideoCompleted", null);
    }

    @Override
    public void onVideoError(AdError error) {
        // 视频播放出错
        if (AdManager.getListener(manager) == null) return;
        // The SDK's error object is passed through as given, without logging.
        AdManager.getListener(manager).onAdEvent("onVideoError", error);
    }
}
