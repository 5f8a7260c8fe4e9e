/*
 * Shows the first-start privacy layout. Its agree button only dismisses the dialog, so anything
 * that should follow agreement hangs on that dismissal.
 */
package cn.talveto.up.good.drama.ui.launch.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import cn.talveto.up.good.drama.R

/** The privacy reminder of the first start: it closes only through its agree button. */
class PrivateRemindDialog(activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_private_remind)
        // Back presses and taps outside do not close it.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_agree).setOnClickListener { dismiss() }
    }
}
