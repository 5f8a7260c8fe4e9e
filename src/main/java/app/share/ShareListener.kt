package app.share

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.blankj.utilcode.util.LogUtils

/**
 * Every outcome except start dismisses the dialog.
 */
class ShareListener(private val dialog: ShareDialog) : UMShareListener {

    override fun onResult(p0: SHARE_MEDIA) {
        dialog.mShareCallBack?.onShareSuccess()
        dialog.dismiss()
    }

    override fun onCancel(p0: SHARE_MEDIA) {
        dialog.mShareCallBack?.onShareCancel()
        dialog.dismiss()
    }

    /**
     * Errors go to LogUtils.e and to mShareCallBack.
     */
    override fun onError(p0: SHARE_MEDIA?, t: Throwable) {
        LogUtils.e(p0, t.message)
        dialog.mShareCallBack?.onShareError()
        dialog.dismiss()
    }

    override fun onStart(p0: SHARE_MEDIA) {}

}
