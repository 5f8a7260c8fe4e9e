/*
 * Shows a full-width, centred video-loading popup that neither the back key nor a touch outside
 * can cancel, so whoever shows it must dismiss it. Like the other dialogs, it follows the app's
 * grey-mode setting.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import cn.talveto.up.good.drama.R

class LoadingVideoDialog (context: Context) : Dialog(context, R.style.DialogNoTranslucent) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading_video)
        setupWindow()
        // With both flags off, dismiss() is the only way the popup closes.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // A null isOpenGrey is treated like false and keeps the dialog in full colour.
        if (AppConfigManager.isOpenGrey == true){
            StatusBarHelper.getInstance().setSaturation(decorView,0f)
        }else{
            StatusBarHelper.getInstance().setSaturation(decorView,1f)
        }

        // 设置窗口属性
        window!!.setGravity(Gravity.CENTER)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(attributes)
    }
}
