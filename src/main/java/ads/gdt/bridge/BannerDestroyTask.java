/*
 * Runnable that destroys the banner ad held by a BannerHolder, and does nothing when the holder
 * has no ad.
 */
package ads.gdt.bridge;

/**
 * 释放横幅广告
 */
public class BannerDestroyTask implements Runnable {
    private final GdtAdHolders.BannerHolder holder;

    public BannerDestroyTask(GdtAdHolders.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (GdtAdHolders.BannerHolder.getAd(holder) != null) {
            GdtAdHolders.BannerHolder.getAd(holder).destroy();
        }
    }
}
