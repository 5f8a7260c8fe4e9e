/*
 * Each SDK video callback calls the NativeExpressAd notify method for the matching stage:
 * continue-play maps to resume and ad completion to complete.
 */
package ad.mediation.bridge;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Passes a Pangle express ad's video events on to its NativeExpressAd; load and progress are not
 * reported.
 */
public class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    public final NativeExpressLoader.NativeExpressAd ad;

    public ExpressVideoListener(NativeExpressLoader.NativeExpressAd ad) {
        this.ad = ad;
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Only errorCode goes out as a code, and extraCode is appended to the message, so
        // extraCode 1 gives "Android MediaPlay Error Code :1".
        ad.notifyOnVideoError(errorCode, "Android MediaPlay Error Code :" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay() {
        ad.notifyOnVideoStart();
    }

    @Override
    public void onVideoAdPaused() {
        ad.notifyOnVideoPause();
    }

    @Override
    public void onVideoAdContinuePlay() {
        ad.notifyOnVideoResume();
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoAdComplete() {
        ad.notifyOnVideoComplete();
    }
}
