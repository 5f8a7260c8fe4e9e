package app.main.helpers

import android.view.View
import cn.talveto.up.good.drama.ui.main.MainActivity

class  MainActivityViewClick (private val activity: MainActivity): (View)->Unit{
    /**
     * Forwards every click, with the clicked view, to activity.setVipView.
     */
    override fun invoke(it: View) {
        activity.setVipView(it)
    }
}
