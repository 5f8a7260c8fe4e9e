package app.helper

import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.CSJAdError

import app.ads.AdCallback

class AdLoadCallback(
    private val resultCallback: (String) -> Unit
) : AdCallback() {
    /**
     * The callback gets "100" when the ad is shown and an empty string on error. Closing the
     * ad reports nothing.
     */
    override fun onAdShown() {
        resultCallback.invoke("100")
    }

    override fun onAdError(error: CSJAdError?) {
        ToastUtils.showShort("网络异常请稍后，请稍后重试")
        resultCallback.invoke("")
    }

    override fun onAdClosed() {
    }
}
