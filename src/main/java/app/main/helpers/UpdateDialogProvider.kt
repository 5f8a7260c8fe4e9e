/*
 * Serves as a factory function that returns a new UpdateDialog built on MainActivity.
 */
package app.main.helpers

import app.drama.dialog.UpdateDialog
import cn.talveto.up.good.drama.ui.main.MainActivity

internal class UpdateDialogProvider(private val activity: MainActivity) : () -> UpdateDialog {
    /**
     * Each call creates a new UpdateDialog; no instance is reused between calls.
     */
    override fun invoke() = UpdateDialog(activity)
}
