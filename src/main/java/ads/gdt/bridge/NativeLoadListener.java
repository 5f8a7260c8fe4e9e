/*
 * Receives the GDT unified native load results for one GdtNativeLoader. On success, each non-null
 * ad is wrapped in a GdtNativeAdAdapter, with a bridge from the loader and optional logo layout
 * params from the ad slot, and all the bridges are reported in one list. An empty or null result
 * and a load error are both reported as failures.
 */
package ads.gdt.bridge;

import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * gdt广告加载监听器
 *
 */
public class NativeLoadListener implements NativeADUnifiedListener {

  public final GdtNativeLoader loader;

  public NativeLoadListener(GdtNativeLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onADLoaded(List<NativeUnifiedADData> ads) {
    if (ads != null && ads.size() > 0) {
      List<Bridge> list = new ArrayList<>();
      for (NativeUnifiedADData ad : ads) {
        if (ad != null) {
          // The bridge is fetched separately for each ad, and that same object is what is added to
          // the reported list.
          Bridge bridge = loader.getGMBridge();
          FrameLayout.LayoutParams layoutParams = null;
          if (GdtNativeLoader.getAdSlot(loader) != null) {
            Object param = GdtNativeLoader.getAdSlot(loader).getGdtNativeLogoParams();
            // Only FrameLayout.LayoutParams are used; any other value leaves the params null.
            if (param instanceof FrameLayout.LayoutParams) {
              layoutParams = (FrameLayout.LayoutParams) param;
            }
          }
          // The adapter is not stored here; only its bridge is collected.
          new GdtNativeAdAdapter(GdtNativeLoader.getContext(loader), loader, bridge, ad, layoutParams);
          list.add(bridge);
        }
      }
      // If every entry was null, an empty list is still reported through notifyAdSuccess.
      loader.notifyAdSuccess(list);
    } else { // 无广告回调
      loader.notifyAdFailed(80001, "请求成功，但无广告可用");
    }
  }

  @Override
  public void onNoAD(AdError adError) {
    if (adError != null) {
      loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
    } else {
      // A null error is reported with the same 80001 code as an empty result, but with its own
      // message.
      loader.notifyAdFailed(80001, "请求失败");
    }
  }
}
