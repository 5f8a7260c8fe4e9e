// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: plain ads, no network, no earnings.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderSuccess(NativeExpressADView view);
        void onRenderFail(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onNoAD(AdError error);
    }

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Answers at once: an empty position id is an error, else count plain ads. */
    public void loadAD(int count) {
        // This stub calls the listener before loadAD returns, unlike the GDT SDK, which loads over
        // the network and calls back later.
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(AdError.NO_POSITION, "posId is empty"));
            return;
        }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) views.add(new NativeExpressADView(context, posId, listener));
        listener.onADLoaded(views);
    }
}
