/*
 * Base dialog that adds a lazily created loading dialog and click analytics, and sends a
 * page-browsing event each time it is shown. The click helpers prefix every name with "弹窗".
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import app.analytics.EventBuilder
import app.analytics.EventParam
import cn.talveto.up.good.drama.R
import com.umeng.vt.diff.Event

abstract class BaseDialog(context: Context) : Dialog(context, R.style.DialogNoTranslucent) {
    private var loadingDialog: LoadingVideoDialog? = null

    fun dismissLoading() {
        val dialog = this.loadingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * The loading dialog is built on first use and reused afterwards.
     */
    fun showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingVideoDialog(this.context)
        }
        this.loadingDialog?.show()
    }

    override fun show() {
        super.show()
        EventBuilder.create("AlertPageBrowsing")
            .add(EventParam.pageName, Event.getPageName())
            .send()
    }

    fun trackModuleElementClick(module: String, element: String) {
        val prefix = "弹窗"
        val builder = EventBuilder.create("AlertElementClick")
            .add(EventParam.pageName, prefix)
        // An empty module drops the module parameter, but the element name still has both dashes:
        // trackElementClick("x") sends "弹窗--x".
        if (module.isNotEmpty()) {
            builder.add(EventParam.pageModule, "$prefix-$module")
        }
        builder.add(EventParam.elementName, "$prefix-$module-$element").send()
    }

    fun trackElementClick(element: String) {
        trackModuleElementClick("", element)
    }
}
