/*
 * Reloads the detail screen by calling the activity's loadData whenever invoked.
 */
package app.drama.detail.ad

import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity

class DetailActivityRefreshAction(private val activity: DramaApiDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.loadData()
    }
}
