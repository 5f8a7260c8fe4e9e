package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 释放模板广告
 */
public class ExpressDestroyTask implements Runnable {
    private final GdtAdHolders.ExpressAd ad;

    public ExpressDestroyTask(GdtAdHolders.ExpressAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // The view is read once, so the null check and destroy act on the same view.
        NativeExpressADView view = ad.view;
        if (view != null) {
            view.destroy();
        }
    }
}
