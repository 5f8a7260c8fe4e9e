package app.ads

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * 开屏页
 */
class SplashAdListenerAdapter(
    val callback: AdCallback,
    val container: ViewGroup
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess() {
        //开屏长链数据返回成功
    }

    override fun onSplashLoadFail(csjAdError: CSJAdError) {
        //开屏长链数据返回失败
        callback.onAdError(csjAdError)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd, csjAdError: CSJAdError) {
        //开屏渲染失败，show失败
        callback.onAdError(csjAdError)
    }
    override fun onSplashRenderSuccess(splashAd: CSJSplashAd) {
        //渲染成功后开屏展示
        splashAd.showSplashView(container)
        // The callback hears of the show from the per-ad listener below, attached only once
        // rendering succeeds; load and render failures go straight to onAdError instead.
        splashAd.setSplashAdListener(SplashAdCallback(callback))
    }
}
