/*
 * An SDK start callback that ignores both success and failure.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdSdk

class EmptyInitCallback : TTAdSdk.InitCallback {
    override fun fail(code: Int, message: String?) {}
    override fun success() {}
}
