/*
 * Receives native unified ad load results and reports them to the loader: the first non-null ad is
 * wrapped as a UnifiedAd and reported as a success straight away, with no render step, while an
 * empty list or a load error is reported as a failure.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class UnifiedAdListener implements NativeADUnifiedListener {
    public final GdtAdHolders loader;

    public UnifiedAdListener(GdtAdHolders loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list == null || list.size() <= 0) {
            loader.notifyAdFailed(80001, "load list is empty");
            return;
        }
        for (NativeUnifiedADData ad : list) {
            if (ad != null) {
                loader.notifyAdSuccess(loader.new UnifiedAd(ad, loader.getAdSlot(), loader.getBridge()), loader.getBridge());
                break;
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            // A null error still reports a failure, with code 80001.
            loader.notifyAdFailed(80001, "error is null");
        }
    }
}
