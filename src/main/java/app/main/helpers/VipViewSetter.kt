/*
 * Adapts MainActivity.setVipView into a (View) -> Unit callback, so a banner loader can hand over
 * its view.
 */
package app.main.helpers

import android.view.View
import cn.talveto.up.good.drama.ui.main.MainActivity

class  VipViewSetter (private val activity: MainActivity): (View)->Unit{
    /**
     * Hands each loaded VIP banner view to activity.setVipView.
     */
    override fun invoke(view: View) {
        activity.setVipView(view)
    }
}
