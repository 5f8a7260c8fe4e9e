/*
 * Logs video lifecycle callbacks for a native express ad under the ExpressAd's tag. Only the
 * cached, init and loading callbacks write a log line. Every other callback, from ready through
 * error and the video page events, has an empty body.
 */
package ads.gdt.bridge;

import android.util.Log;

import com.bytedance.JProtect;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

public class ExpressVideoListener implements NativeExpressMediaListener {
    /**
     * The express ad whose tag labels each log line; it is set once in the constructor.
     */
    private final GdtAdHolders.ExpressAd ad;

    public ExpressVideoListener(GdtAdHolders.ExpressAd ad) {
        this.ad = ad;
    }

    /**
     * 视频缓存成功，可以播放的时候回调
     */
    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        Log.i(GdtAdHolders.ExpressAd.getTag(ad), "onVideoCached");
    }

    /**
     * 视频信息
     */
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        // Reads the video-player property from the view's bound ad data and formats it through
        // ExpressAd.formatProperty. The bound data must be non-null here, since getProperty is
        // called on it directly.
        Log.i(GdtAdHolders.ExpressAd.getTag(ad), "onVideoInit: " + GdtAdHolders.ExpressAd.formatProperty(ad, nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    /**
     * 视频加载
     */
    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Log.i(GdtAdHolders.ExpressAd.getTag(ad), "onVideoLoading");
    }

    /**
     * 视频准备好
     */
    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
    }

    /**
     * 视频播放中
     */
    @Override
    @JProtect
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 视频暂停
     */
    @Override
    @JProtect
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 播放完毕
     */
    @Override
    @JProtect
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
    }

    /**
     * 视频播放错误
     */
    @Override
    @JProtect
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
     }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }
}
