/*
 * Relays native feed ad exposure and click to holder.mGMAd as call codes 1008 and 1009, the same
 * codes BannerListener sends for these events. Errors and status changes are ignored.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeEventListener implements NativeADEventListener {
    private final GdtAdHolders.NativeHolder holder;

    public NativeEventListener(GdtAdHolders.NativeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onADError(AdError error) {}

    /**
     * 原生信息流广告曝光回调
     */
    @Override
    public void onADExposed() {
        // Does nothing while the holder has no mGMAd attached.
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1008, null, Void.class);
        }
    }

    /**
     * 原生信息流广告点击回调
     */
    @Override
    public void onADClicked() {
        if (holder.mGMAd != null) {
            holder.mGMAd.call(1009, null, Void.class);
        }
    }

    @Override
    public void onADStatusChanged() {

    }
}
