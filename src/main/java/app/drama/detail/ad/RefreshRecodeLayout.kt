/*
 * An extension that starts a programmatic pull-to-refresh on DramaRecodeActivity's list, the same
 * as a user pull-down, so the layout's refresh listener fires.
 */
package app.drama.detail.ad

import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaRecodeActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The activity's layout must hold a SmartRefreshLayout with id refresh_layout, or the call fails.
 */
fun DramaRecodeActivity.refreshRecodeLayout() {
    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
}
