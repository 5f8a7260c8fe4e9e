package app.share

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import i.f.a.b.ja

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
     * Errors go to ja.c. mShareCallBack hears nothing of them.
     */
    override fun onError(p0: SHARE_MEDIA?, t: Throwable) {
        ja.c(p0, t.message)
        dialog.dismiss()
    }

    override fun onStart(p0: SHARE_MEDIA) {}

}
