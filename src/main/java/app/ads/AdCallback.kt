/*
 * Lets a caller react to an ad being shown, closed or failing.
 */
package app.ads

import com.bytedance.sdk.openadsdk.CSJAdError

/**
 * error is nullable, so implementers must handle onAdError(null).
 */
abstract class AdCallback {
    abstract fun onAdShown()
    abstract fun onAdClosed()
    abstract fun onAdError(error: CSJAdError?)
}
