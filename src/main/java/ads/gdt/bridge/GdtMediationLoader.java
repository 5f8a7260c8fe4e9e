/*
 * Starts native unified ad requests for a mediation slot. realLoader builds a NativeUnifiedAD for
 * the slot's ADN id with an UnifiedLoadListener. It then applies the download-confirm policy and
 * video duration limits from the slot and requests getAdCount() ads. Results come back through the
 * listener.
 */
package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeUnifiedAD;

public class GdtMediationLoader extends MediationAdLoaderImpl {


  private void loadAd(Context context, MediationAdSlotValueSet mediationAdSlotValueSet) {
    final NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(
            context,
            mediationAdSlotValueSet.getADNId(),
            new UnifiedLoadListener(this, context));
    DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
    // The slot's policy may be a DownAPPConfirmPolicy, which is used as is, or an Integer code,
    // where 0 selects Default and 1 selects NOConfirm. Any other integer leaves the policy unset.
    // Any other type, including null, sets Default.
    if (mediationAdSlotValueSet.getGdtDownAPPConfirmPolicy() instanceof DownAPPConfirmPolicy) {
      downAPPConfirmPolicy = (DownAPPConfirmPolicy) mediationAdSlotValueSet.getGdtDownAPPConfirmPolicy();
      nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
    } else if (mediationAdSlotValueSet.getGdtDownAPPConfirmPolicy() instanceof Integer) {
      int policyCode = (Integer) mediationAdSlotValueSet.getGdtDownAPPConfirmPolicy();
      switch (policyCode) {
        case 0:
          downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
          nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
          break;
        case 1:
          downAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;
          nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
          break;
        default:
          break;
      }
    } else {
      downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
      nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
    }
    int maxVideoDuration = mediationAdSlotValueSet.getGdtMaxVideoDuration();
    int minVideoDuration = mediationAdSlotValueSet.getGdtMinVideoDuration();

    // Each limit is applied only when positive, so 0 or a negative value leaves that bound unset;
    // for example, min 5 and max 0 sets only the minimum.
    if (minVideoDuration > 0) {
      //设置视频素材最小时长
      nativeUnifiedAD.setMinVideoDuration(minVideoDuration);
    }
    if (maxVideoDuration > 0) {
      //设置视频素材最大时长
      nativeUnifiedAD.setMaxVideoDuration(maxVideoDuration);
    }

    // 加载广告
    nativeUnifiedAD.loadData(mediationAdSlotValueSet.getAdCount());
  }

  @Override
  public void realLoader(Context context, MediationAdSlotValueSet mediationAdSlot) {
    loadAd(context, mediationAdSlot);
  }
}
