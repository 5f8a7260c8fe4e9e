package app.main.helpers

import app.drama.dialog.NewComerDialog
import cn.talveto.up.good.drama.ui.main.MainActivity

class  PopupProvider (private val activity: MainActivity):()->NewComerDialog{
    /**
     * Builds a new dialog on every call. Nothing is cached.
     */
    override fun invoke(): NewComerDialog {
        return NewComerDialog(activity).apply {
        }
    }
}
