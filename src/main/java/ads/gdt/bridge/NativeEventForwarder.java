/*
 * Forwards native ad exposure and click events to the NativeAdBinder's notifyOnShowAd and
 * notifyOnClickAd. Status changes and errors are received but ignored, so the binder never hears
 * of them.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeEventForwarder implements NativeADEventListener {
    private final NativeAdBinder holder;

    public NativeEventForwarder(NativeAdBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onADExposed() {
        holder.notifyOnShowAd();
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADClicked() {
        holder.notifyOnClickAd();
    }
}
