package app.ads

import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Init callback that ignores both outcomes, for callers needing no notification.
 */
class EmptyInitCallback : TTAdSdk.InitCallback {
    override fun fail(p0: Int, p1: String?) {}
    override fun success() {}
}
