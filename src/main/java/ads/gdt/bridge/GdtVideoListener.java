/*
 * Adapts the SDK's NativeExpressMediaListener to one GdtNativeAd: four of its callbacks become
 * notify calls and the rest do nothing. The view argument is never read, so whichever view
 * reports, the same ad is notified.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Passes the template ad's video start, pause, completion and error on to mediation.
 */
public class GdtVideoListener implements NativeExpressMediaListener {
    private final GdtNativeAd ad;

    public GdtVideoListener(GdtNativeAd ad) {
        this.ad = ad;
    }

    /**
     * Init, loading, caching and ready produce no notify call, and neither do page open and close
     * below.
     */
    @Override public void onVideoInit(NativeExpressADView view) {}
    @Override public void onVideoLoading(NativeExpressADView view) {}
    @Override public void onVideoCached(NativeExpressADView view) {}
    @Override public void onVideoReady(NativeExpressADView view, long duration) {}
    @Override public void onVideoStart(NativeExpressADView view) { ad.notifyOnVideoStart(); }
    @Override public void onVideoPause(NativeExpressADView view) { ad.notifyOnVideoPause(); }
    @Override public void onVideoComplete(NativeExpressADView view) { ad.notifyOnVideoComplete(); }

    @Override
    public void onVideoError(NativeExpressADView view, AdError error) {
        // A null error still reaches mediation, as code -1 with an empty message; otherwise the
        // SDK's own code and message pass through unchanged.
        ad.notifyOnVideoError(error == null ? -1 : error.getErrorCode(), error == null ? "" : error.getErrorMsg());
    }

    @Override public void onVideoPageOpen(NativeExpressADView view) {}
    @Override public void onVideoPageClose(NativeExpressADView view) {}
}
