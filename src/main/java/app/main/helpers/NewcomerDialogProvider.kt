/*
 * Serves as a factory function that returns a new NewcomerDialog built on MainActivity each time
 * it is called.
 */
package app.main.helpers

import app.drama.dialog.NewcomerDialog
import cn.talveto.up.good.drama.ui.main.MainActivity

class  NewcomerDialogProvider (private val activity: MainActivity):()->NewcomerDialog{
    /**
     * Builds a new dialog on every call. Nothing is cached.
     */
    override fun invoke(): NewcomerDialog {
        return NewcomerDialog(activity)
    }
}
