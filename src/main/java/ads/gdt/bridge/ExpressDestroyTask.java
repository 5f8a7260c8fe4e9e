/*
 * Runnable that destroys the express ad's view when one is set, and otherwise does nothing.
 */
package ads.gdt.bridge;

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
        if (ad.view != null) {
            ad.view.destroy();
        }
    }
}
