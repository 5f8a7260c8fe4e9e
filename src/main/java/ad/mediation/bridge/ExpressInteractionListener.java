/*
 * Forwards the SDK's express-ad callbacks for clicks, impressions and render results to the
 * NativeExpressAd wrapper it was built with. That wrapper creates one such listener in its
 * constructor and registers it on the SDK ad.
 */
package ad.mediation.bridge;

import android.view.View;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInteractionListener
        implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeExpressLoader.NativeExpressAd nativeAd;

    public ExpressInteractionListener(NativeExpressLoader.NativeExpressAd nativeExpressAd) {
        this.nativeAd = nativeExpressAd;
    }

    @Override
    @JProtect
    public void onAdClicked(View view, int type) {
        nativeAd.notifyOnClickAd();
    }

    @Override
    @JProtect
    public void onAdShow(View view, int type) {
        nativeAd.notifyOnShowAd();
    }

    @Override
    @JProtect
    public void onRenderFail(View view, String message, int code) {
        // Note the reordered arguments: the wrapper takes the error code before the message, while
        // the SDK callback supplies the message first.
        nativeAd.notifyRenderFail(view, code, message);
    }

    @Override
    @JProtect
    public void onRenderSuccess(View view, float width, float height) {
        nativeAd.notifyRenderSuccess(width, height);
    }
}
