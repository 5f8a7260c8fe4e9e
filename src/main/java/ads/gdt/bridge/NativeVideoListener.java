package ads.gdt.bridge;

import android.util.Log;

import com.bytedance.JProtect;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Only logs video lifecycle under the holder's tag. Pause, resume, error and completion do
 * nothing, so no video playback state reaches mGMAd or the loader.
 */
public class NativeVideoListener implements NativeADMediaListener {
    private final GdtAdHolders.NativeHolder holder;

    public NativeVideoListener(GdtAdHolders.NativeHolder holder) {
        this.holder = holder;
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoInit()。
     */
    @Override
    public void onVideoInit() {
        // Every log line is written at debug level, and the holder supplies the tag.
        Log.d(GdtAdHolders.NativeHolder.getTag(holder), "onVideoInit: ");
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoLoading()。
     */
    @Override
    public void onVideoLoading() {
        Log.d(GdtAdHolders.NativeHolder.getTag(holder), "onVideoLoading: ");
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoReady()。
     */
    @Override
    public void onVideoReady() {
        Log.d(GdtAdHolders.NativeHolder.getTag(holder), "onVideoReady");
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoStart()。
     */
    @Override
    @JProtect
    public void onVideoStart() {
        Log.d(GdtAdHolders.NativeHolder.getTag(holder), "onVideoStart");
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoPause()。
     */
    @Override
    @JProtect
    public void onVideoPause() {

    }

    /**
     * 回调 NativeADMediaListener 的 onVideoResume()。
     */
    @Override
    @JProtect
    public void onVideoResume() {

    }

    /**
     * 回调 NativeADMediaListener 的 onVideoStop()。
     */
    @Override
    public void onVideoStop() {
        Log.d(GdtAdHolders.NativeHolder.getTag(holder), "onVideoStop");
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoError()。
     */
    @Override
    @JProtect
    public void onVideoError(AdError error) {

    }

    /**
     * 回调 NativeADMediaListener 的 onVideoLoaded()。
     */
    @Override
    public void onVideoLoaded(int duration) {
        // The int passed in is not included in the log.
        Log.d(GdtAdHolders.NativeHolder.getTag(holder), "onVideoLoaded: ");
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoClicked()。
     */
    @Override
    @JProtect
    public void onVideoClicked() {
        Log.d(GdtAdHolders.NativeHolder.getTag(holder), "onVideoClicked");
    }

    /**
     * 回调 NativeADMediaListener 的 onVideoCompleted()。
     */
    @Override
    @JProtect
    public void onVideoCompleted() {

    }
}
