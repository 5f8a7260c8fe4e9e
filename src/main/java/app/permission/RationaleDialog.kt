/*
 * Shows a dialog that explains the needed permissions before they are asked for again.
 */
package app.permission

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

/** Tells the user why the permissions are needed before they are asked again. */
object RationaleDialog {
    /**
     * Each permission is shown by the part after its last dot, e.g. android.permission.CAMERA as
     * CAMERA. cancel runs only on the negative button, not when the dialog is dismissed by back or
     * an outside tap.
     */
    fun show(activity: FragmentActivity, ok: (DialogInterface, Int) -> Unit, cancel: () -> Unit, vararg permissions: String) {
        AlertDialog.Builder(activity)
            .setTitle("权限说明")
            .setMessage("当前功能需要以下权限：\n" + permissions.joinToString("\n") { it.substringAfterLast('.') })
            .setPositiveButton("去授权", ok)
            .setNegativeButton("取消") { _, _ -> cancel() }
            .show()
    }
}
