/*
 * Shows an app-update prompt chosen by UpData.status. Status 0 skips the dialog and posts
 * ResumeEvent at once, status 1 shows a forced update that cannot be cancelled, and status 2 shows
 * an optional update with the close button made visible. The download button opens data.target
 * through DebugConfigurator.openUrl and leaves the dialog open. Because every dismissal also posts
 * ResumeEvent, both the skip path and any closed dialog signal listeners to resume.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import app.event.ResumeEvent
import app.auth.model.UpData
import app.debug.DebugConfigurator
import common.ext.ViewUtils
import cn.talveto.up.good.drama.R
import com.jeremyliao.liveeventbus.LiveEventBus

class UpdateDialog(context: Context) : Dialog(context, R.style.DialogNoTranslucent) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_updata)
        setCanceledOnTouchOutside(true)
        setupWindow()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(this@UpdateDialog, it) }
        this.setOnDismissListener { onDismissed(it) }
    }

    private fun onDismissed(it: DialogInterface): Unit {
        LiveEventBus.get(ResumeEvent::class.java).post(ResumeEvent())
    }

    fun updateForStatus(data: UpData) {
        // Any status other than 0, 1 or 2 does nothing: no dialog is shown and no ResumeEvent is
        // posted.
        when (data.status) {
            //不需要更新
            0 -> {
                LiveEventBus.get(ResumeEvent::class.java).post(ResumeEvent())
            }
            //强制更新
            1 -> {
                // show() comes first because it runs onCreate, which sets the content view;
                // without it the findViewById calls below would fail.
                this.show()
                findViewById<TextView>(R.id.tv_updata_content).text = data.content
                // Turning off cancel blocks the back press and outside touches, overriding the
                // setCanceledOnTouchOutside(true) set in onCreate.
                this@UpdateDialog.setCancelable(false)
                findViewById<ImageView>(R.id.iv_download).setOnClickListener { onDownloadClickNoCancel(this, data, it) }
            }
            //选择更新
            2 -> {
                this.show()
                findViewById<TextView>(R.id.tv_updata_content).text = data.content
                // Status 1 never makes this call, so there iv_close keeps the visibility the
                // layout gives it.
                ViewUtils.show(findViewById<ImageView>(R.id.iv_close))
                findViewById<ImageView>(R.id.iv_download).setOnClickListener { onDownloadClick(this, data, it) }
            }
        }
    }

    private fun onCloseClick(dialog: UpdateDialog, view: View)  {
        dialog.dismiss()
    }

    private fun onDownloadClickNoCancel(dialog: UpdateDialog, data: UpData, it: View) {
        DebugConfigurator.openUrl(dialog.context, data.target)
    }

    private fun onDownloadClick(dialog: UpdateDialog, data: UpData, it: View) {
        DebugConfigurator.openUrl(dialog.context, data.target)
    }
    /**
     * 配置窗口属性
     */
    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // Saturation is 0 only when isOpenGrey is true. False or null gives 1.
        if (AppConfigManager.isOpenGrey == true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }
        window!!.setGravity(Gravity.CENTER)

        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

}
