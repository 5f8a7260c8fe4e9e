/*
 * Reports the SDK start result: success runs the callback and then logs, while failure only logs
 * the code and message.
 */
package app.ads

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk

class AdSdkInitCallback(private val callback: () -> Unit) : TTAdSdk.InitCallback {
    override fun fail(code: Int, message: String) {
        Log.e(AdSdkHelper.TAG, "TTAdSdk aysnc init fail, code = $code msg = $message")
    }

    override fun success() {
        callback()
        Log.e(AdSdkHelper.TAG, "TTAdSdk aysnc init success")
    }

}
