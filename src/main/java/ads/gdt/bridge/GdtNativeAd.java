/*
 * Wraps one loaded GDT express view as a mediation native ad. The constructor sends the view's
 * data to the mediation layer once, as a value set: the pattern type, title, description and a
 * bidding price or level. After that, call dispatches on integer method codes to render the view,
 * hand it out, destroy it, report whether it is destroyed, and send bidding win or loss notices
 * through the view. Destroying sets a volatile flag and removes the view from the loader's list at
 * once. The view's own destroy is posted to the main thread through DestroyTask.
 */
package ads.gdt.bridge;

import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

/**
 * gdt信息流
 *
 */
public class GdtNativeAd extends MediationNativeAd {

  public NativeExpressADView adView;
  /**
   * Volatile so that a write made in call is visible to a later call with code 8120 on another
   * thread.
   */
  public volatile boolean destroyed = false;
  public GdtNativeLoader loader;

  public GdtNativeAd(GdtNativeLoader loader, Bridge bridge, NativeExpressADView view) {
    super(loader, bridge);
    this.adView = view;
    this.loader = loader;
    // Field initializers run after super() and before this body, so mediaListener is already set
    // when notifyAdInfo registers it; adView must be assigned before this call.
    notifyAdInfo();
  }

  public static NativeExpressADView getAdView(GdtNativeAd ad) {
    return ad.adView;
  }

  private void notifyAdInfo() {
    MediationValueSetBuilder builder = MediationValueSetBuilder.create();
    final AdData data = adView.getBoundData();
    // 素材
    if (data.getAdPatternType() == 2) {
      // Only pattern type 2 registers the video listener; it maps to 5 under key 8060, type 3 to
      // 4, and every other type to 3.
      adView.setMediaListener(mediaListener);
      builder.add(8060, 5);
    } else if (data.getAdPatternType() == 3) {
      builder.add(8060, 4);
    } else {
      builder.add(8060, 3);
    }

    builder.add(8033, true);
    builder.add(8045, data.getTitle());
    // 描述
    builder.add(8046, data.getDesc());
    builder.add(8059, 3);
    if (isClientBidding()) {
      double ecpm = data.getECPM();
      // A negative ECPM is clamped, so -1 is sent as 0.0; if neither bidding mode applies, no
      // price entry is added.
      builder.add(8016, Math.max(ecpm, 0.0));
    } else if (isMultiBidding()) {
      /** 聚合竞价 */
      String level = data.getECPMLevel();
      builder.add(8058, level);
    }
    builder.add(8033, true);
    notifyNativeValue(builder.build());
  }

  /**
   * 通知 dislike
   */
  public void notifyDislike() {
    // Both callbacks get the same fixed reason; the click comes first, with an empty map, and then
    // the select, with index -1.
    notifyDislikeClick("gdt信息流模板dislike接口无关闭原因", new HashMap<String, String>());
    notifyDislikeSelect(-1, "gdt信息流模板dislike接口无关闭原因");
  }

  @Override
  public <T> T call(int method, ValueSet values, Class<T> returnType) {
    if (method == 6083) {
      if (adView != null) {
        // 渲染
        adView.render();
      }
    } else if (method == 6081) {
      // With server bidding, the view's own ECPM is set as its bid before the view is returned, so
      // the caller's returnType must accept the view.
      if (isServerBidding()) {
        adView.setBidECPM(adView.getECPM());
      }
      return (T) adView;
    } else if (method == 8135) {
      /** 信息流渲染方式 */
      return (T) Boolean.valueOf(true);
    } else if (method == 8109) {
      // The flag is set first, so code 8120 reports true at once even though the view's destroy
      // runs later on the main looper.
      destroyed = true;
      if (loader.getAdViews() != null) {
        loader.getAdViews().remove(adView);
      }
      new Handler(Looper.getMainLooper()).post(new DestroyTask(this));
    } else if (method == 8120) {
      return (T) Boolean.valueOf(destroyed);
    } else if (method == 8142) {
      /** 竞胜 */
      IBidding biddingAd = adView;
      if (biddingAd != null) {
        try {
          double win = getCpm();
          // The cast truncates toward zero, so a cpm of 12.7 is sent as 12; any exception here is
          // caught and not passed to the caller.
          biddingAd.sendWinNotification((int) win);
        } catch (Exception e) {
        }
      }
    } else if (method == 8144) {
      /** 竞败 */
      Map<String, Object> lossData = values.objectValue(8006, Map.class);
      if (lossData != null && adView != null) {
        try {
          Object objReason = lossData.get("bidding_lose_reason");
          // Only a BiddingLossReason value is mapped through AdUtils.toLossCode and sent; any
          // other reason type sends no notice.
          if (objReason instanceof MediationConstant.BiddingLossReason) {
            MediationConstant.BiddingLossReason reason =
                    (MediationConstant.BiddingLossReason) objReason;
            int lossCode = AdUtils.toLossCode(reason);
            adView.sendLossNotification(0, lossCode, null);
          }
        } catch (Exception e) {
        }
      }
    }
    // Every code that does not return earlier, unknown ones included, ends here.
    return MediationValueUtil.checkClassType(returnType);
  }

  @Override
  public ValueSet values() {
    return null;
  }

  public NativeExpressMediaListener mediaListener = new GdtVideoListener(this);
}
