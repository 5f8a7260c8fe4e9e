/*
 * Implements the share dialog's click callback by writing one log line under the ShareDialog tag
 * for cancel, error and success; view creation does nothing.
 */
package app.helper

import app.share.ShareDialog
import common.util.LogUtil

/** The share dialog's callback for a web page's share: it logs each outcome. */
class ShareDialogCallback : ShareDialog.ShareDialogClickCallBack {
    override fun onShareCancel() = LogUtil.log(TAG, "share cancelled")
    override fun onShareError() = LogUtil.log(TAG, "share failed")
    override fun onShareSuccess() = LogUtil.log(TAG, "shared")
    override fun onViewCreated() = Unit

    private companion object {
        const val TAG = "ShareDialog"
    }
}
