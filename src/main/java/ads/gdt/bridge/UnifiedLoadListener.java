/*
 * Receives native unified load results for a GdtMediationLoader. It wraps each loaded ad in a
 * NativeAdBinder and reports all the bridges in one success call, or reports a single failure.
 */
package ads.gdt.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class UnifiedLoadListener implements NativeADUnifiedListener {
  private final GdtMediationLoader loader;
  private final Context context;

  public UnifiedLoadListener(GdtMediationLoader loader, Context context) {
    this.loader = loader;
    this.context = context;
  }

  @Override
  public void onADLoaded(List<NativeUnifiedADData> ads) {
    // 广告加载成功
    if (ads != null && ads.size() > 0) {
      List<Bridge> result = new ArrayList<>();
      for (NativeUnifiedADData ad : ads) {
        // Each ad gets its own bridge from the loader, and the binder is built around that bridge.
        // This listener does not store the binder, so the result list holds only bridges, in the
        // order the ads arrived.
        Bridge gmBridge = loader.getGMBridge();
        new NativeAdBinder(context, ad, loader, gmBridge);
        result.add(gmBridge);
      }
      loader.notifyAdSuccess(result);
    } else {
      // onADLoaded 中 ads 为空，按照无广告处理
      loader.notifyAdFailed(80001, "请求成功，但无广告可用");
    }
  }

  @Override
  public void onNoAD(AdError adError) {
    if (adError != null) {
      loader.notifyAdFailed(adError.getErrorCode(),adError.getErrorMsg());
    }else {
      loader.notifyAdFailed(80001,"error is null");
    }
  }
}
