/*
 * Runnable that destroys a GdtNativeAd's express view, if one is set, when run.
 */
package ads.gdt.bridge;

/** 销毁广告视图 */
public class DestroyTask implements Runnable {

  public final GdtNativeAd ad;

  public DestroyTask(GdtNativeAd ad) {
    this.ad = ad;
  }

  @Override
  public void run() {
    if (GdtNativeAd.getAdView(ad) != null) {
      GdtNativeAd.getAdView(ad).destroy();
    }
  }
}
