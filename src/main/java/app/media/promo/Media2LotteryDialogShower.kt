/*
 * Callback for Media2Fragment's lottery tap, passed to WithdrawalsConfigManager.loadBoxConfig; it
 * fills and shows the fragment's lazily built lottery dialog.
 */
package app.media.promo

import app.auth.model.BoxConf

/**
 * 弹窗显示器
 */
class Media2LotteryDialogShower(private val fragment: Media2Fragment) : (BoxConf?) -> Unit {
    /**
     * A null BoxConf is ignored; otherwise the shared lotteryDialog is filled and shown.
     */
    override fun invoke(box: BoxConf?) {
        if (box != null) {
            fragment.lotteryDialog.setData(box).show()
        }
    }
}
