/*
 * Shows a logout confirmation dialog that is centered and spans the screen width. onCreate first
 * inflates the layout, then sets up the window, then wires three views. The close icon and the
 * cancel button only dismiss the dialog. The confirm button ends the session instead. The window's
 * saturation follows AppConfigManager.isOpenGrey, so the dialog is drawn grey when that flag is
 * on.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.config.manager.AccountManager
import app.config.manager.AppConfigManager
import app.drama.nav.StatusBarHelper
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import com.blankj.utilcode.util.ActivityUtils

/**
 * 退出登录的弹窗
 */
class LogoutDialog(context: Context) : Dialog(context, R.style.DialogNoTranslucent) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_logout)
        setupWindow()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(::dismissOnClick)
        findViewById<ShapeTextView>(R.id.btn_cancel).setOnClickListener(::dismissOnCancel)
        findViewById<ShapeTextView>(R.id.btn_sure).setOnClickListener(::logout)
    }


    private fun dismissOnClick(v:View){
        dismiss()
    }

    private fun dismissOnCancel(v:View){
        dismiss()
    }
    private fun logout(v:View){
        // Every activity is finished before AccountManager.resetLogin() runs, so the reset happens
        // after the screens are torn down.
        ActivityUtils.finishAllActivities()
        AccountManager.resetLogin()
    }
    private fun setupWindow() {
        val window = window
        val decorView = window?.decorView
        // Only an explicit true from isOpenGrey sets saturation 0 (grey); false or null keeps it
        // at 1.
        if (AppConfigManager.isOpenGrey == true) {
            StatusBarHelper.getInstance().setSaturation(decorView, 0.0f)
        } else {
            StatusBarHelper.getInstance().setSaturation(decorView, 1f)
        }
        window!!.setGravity(Gravity.CENTER)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are written back so the window applies MATCH_PARENT width and
        // WRAP_CONTENT height: the dialog fills the width and fits its height to the content.
        window.attributes = lp
    }
}
