/*
 * Calls reloadData, then has the fragment's refresh layout start an automatic refresh.
 */
package app.ui.mine

import cn.talveto.up.good.drama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal fun Mine2Fragment.bindDataCoroutine() {
    reloadData()
    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
}
