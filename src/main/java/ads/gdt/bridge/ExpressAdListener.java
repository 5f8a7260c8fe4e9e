/*
 * Receives native express ad events and drives the loader's result: the first non-null loaded view
 * is wrapped as an ExpressAd and rendered, and success is reported only when rendering succeeds.
 * Load errors and render failures are reported as failures, while exposure, click, close and
 * left-application events go to the wrapped ad once it exists.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtAdHolders loader;
    /**
     * Set in onADLoaded and read by the render and event callbacks; it stays null until a view has
     * loaded, which is why the handlers check it.
     */
    public GdtAdHolders.ExpressAd expressAd;

    public ExpressAdListener(GdtAdHolders loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
        //如加载成功,但返回广告列表空
        if (nativeExpressADViews == null || nativeExpressADViews.size() == 0) {
            loader.notifyAdFailed(80001, "load list is null or empty");
            return;
        }
        //渲染成功则回调loadSuccess
        for (NativeExpressADView nativeExpressADView : nativeExpressADViews) {
            if (nativeExpressADView != null) {
                // Creating the inner class binds the ad to this loader; only the first non-null
                // view is used and the break skips the rest.
                expressAd = loader.new ExpressAd(nativeExpressADView, loader.getAdSlot(), loader.getBridge());
                expressAd.render();
                break;
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // Relies on onADLoaded having set expressAd before the render result arrives.
        loader.notifyAdSuccess(expressAd, loader.getBridge());
    }


    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        //渲染失败则回调加载失败
        loader.notifyAdFailed(80001, "render fail");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        if (expressAd != null) {
            expressAd.handleExposure();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if (expressAd != null) {
            expressAd.handleClicked();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (expressAd != null) {
            expressAd.handleClosed();
        }
    }

    //如加载失败执行
    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            loader.notifyAdFailed(80001, "error is null");
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        if (expressAd != null) {
            expressAd.handleLeftApplication();
        }
    }
}
