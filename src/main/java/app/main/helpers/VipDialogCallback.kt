/*
 * Shows the VIP dialog for loaded VIP data. The dialog gets MainActivity's current VIP banner view
 * and reloads the banner once it is dismissed.
 */
package app.main.helpers

import app.auth.model.VipDataBean
import app.drama.dialog.VipDialog
import cn.talveto.up.good.drama.ui.main.MainActivity

internal class VipDialogCallback(private val activity: MainActivity) : (VipDataBean?) -> Unit {
    /**
     * invoke only forwards, so showDialog can also be called directly.
     */
    override fun invoke(bean: VipDataBean?) = showDialog(bean)

    fun showDialog(bean: VipDataBean?) {
        // A null bean or a null popup shows no dialog, so the dismiss refresh never runs.
        if (bean?.popup != null) {
            VipDialog(activity)
                .setBean(bean)
                .setBanner(activity.vipViewOf())
                .setOnDismissCallback(VipBannerReloadAction(activity))
                .show()
        }
    }
}
