/*
 * Shows a ShareDialog for a prepared ShareAction, with a new ShareDialogCallback attached, under
 * the fragment tag SHARE_DIALOG.
 */
package app.helper

import androidx.fragment.app.FragmentManager

import app.share.ShareDialog

import com.umeng.socialize.ShareAction

object ShareDialogShower {
    fun showShareDialog(shareAction: ShareAction, fragmentManager: FragmentManager) {
        ShareDialog(shareAction).setShareCallBack(ShareDialogCallback()).show(fragmentManager, "SHARE_DIALOG")
    }
}
