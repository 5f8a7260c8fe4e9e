/*
 * A closed ad and a failed ad both resume the splash through doJob, so either outcome moves the
 * splash on; the shown event changes nothing.
 */
package cn.talveto.up.good.drama.ui.launch

import app.ads.AdCallback
import cn.talveto.up.good.drama.ui.splash.SplashActivity
import com.bytedance.sdk.openadsdk.CSJAdError

/** Goes on with the splash job once the splash ad closes or fails. */
class SplashAdListener(private val activity: SplashActivity) : AdCallback() {

    override fun onAdShown() {}

    override fun onAdClosed() = activity.doJob()

    override fun onAdError(error: CSJAdError?) = activity.doJob()
}
