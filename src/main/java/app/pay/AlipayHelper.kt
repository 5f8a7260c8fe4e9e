/*
 * Runs an Alipay payment off the main thread. pay marks a MainActivity as exit-pending, then a new
 * thread calls PayTask.payV2 with the order string. The result is handed to the callback as a
 * Message tagged SDK_PAY_FLAG.
 */
package app.pay

import android.app.Activity
import android.os.Message
import cn.talveto.up.good.drama.ui.main.MainActivity
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils

/**
 * 支付宝辅助类
 */
object AlipayHelper {

    const val SDK_PAY_FLAG = 273 // 支付宝支付标志

    /**
     * The exit-pending flag is set before the null check, so it is set even when signInfo is null
     * and no payment starts.
     */
    fun pay(signInfo: String?, activity: Activity, callback: CallbackWrapper?) {
        (activity as? MainActivity)?.setExitPending(true)
        startPayThread(signInfo, activity, callback)
    }

    private fun startPayThread(signInfo: String?, activity: Activity, callback: CallbackWrapper?) {
        if (signInfo != null) {
            val payRunnable = Runnable { payInBackground(activity, signInfo, callback) }
            Thread(payRunnable).start()
        } else {
            ToastUtils.showShort("支付错误,请重新支付")
        }
    }

    private fun payInBackground(activity: Activity, signInfo: String, callback: CallbackWrapper?) {
        val alipay = PayTask(activity)
        // payV2 blocks until the payment flow returns, which is why this runs on its own thread.
        val result = alipay.payV2(signInfo, true)

        val msg = Message()
        msg.what = SDK_PAY_FLAG
        msg.obj = result

        // handleMessage is called on this worker thread, not the main thread; a null callback
        // drops the result.
        callback?.handleMessage(msg)
    }
}
