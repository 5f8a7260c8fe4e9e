/*
 * Runnable that calls destroy() on the holder's native ad data and skips the call when the
 * holder's ad is null.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 *  释放原生广告，见 {@link NativeUnifiedADData#destroy()}
 */
public class NativeDestroyTask implements Runnable {
    private final GdtAdHolders.NativeHolder holder;

    public NativeDestroyTask(GdtAdHolders.NativeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.ad != null) {
            holder.ad.destroy();
        }
    }
}
