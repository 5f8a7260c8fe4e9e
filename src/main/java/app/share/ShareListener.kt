/*
 * Returns share results to the dialog that owns it: success and cancel each notify the dialog's
 * optional callback and then dismiss the dialog, and start does nothing.
 */
package app.share

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.blankj.utilcode.util.LogUtils

class ShareListener(private val dialog: ShareDialog) : UMShareListener {

    /**
     * Counted as success for whichever platform was chosen; the platform itself is not passed on.
     */
    override fun onResult(platform: SHARE_MEDIA) {
        dialog.mShareCallBack?.onShareSuccess()
        dialog.dismiss()
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        dialog.mShareCallBack?.onShareCancel()
        dialog.dismiss()
    }

    /**
     * Errors go to LogUtils.e and to mShareCallBack.
     */
    override fun onError(platform: SHARE_MEDIA?, t: Throwable) {
        LogUtils.e(platform, t.message)
        dialog.mShareCallBack?.onShareError()
        dialog.dismiss()
    }

    override fun onStart(platform: SHARE_MEDIA) {}

}
