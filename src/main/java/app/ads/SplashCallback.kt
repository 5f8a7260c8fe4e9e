package app.ads

import com.bytedance.sdk.openadsdk.CSJAdError

/**
 * error is nullable, so implementers must handle onAdError(null).
 */
abstract class SplashCallback {
    abstract fun onSplashShown()
    abstract fun onAdClosed()
    abstract fun onAdError(error: CSJAdError?)
}
