package ads.gdt.bridge;

/**
 * 释放横幅广告
 */
public class BannerDestroyTask implements Runnable {
    private final GdtAdHolders.BannerHolder adapter;

    public BannerDestroyTask(GdtAdHolders.BannerHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Without a banner in the holder, the task does nothing.
        if (GdtAdHolders.BannerHolder.getAd(adapter) != null) {
            GdtAdHolders.BannerHolder.getAd(adapter).destroy();
        }
    }
}
