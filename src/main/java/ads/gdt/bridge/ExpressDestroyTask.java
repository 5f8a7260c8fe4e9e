package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 释放模板广告
 */
public class ExpressDestroyTask implements Runnable {
    private final GdtAdHolders.ExpressAd adapter;

    public ExpressDestroyTask(GdtAdHolders.ExpressAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The view is read once, so the null check and destroy act on the same view.
        NativeExpressADView view = adapter.view;
        if (view != null) {
            view.destroy();
        }
    }
}
