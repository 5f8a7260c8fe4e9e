/*
 * Loads the given MineFragment's data first, then starts the automatic refresh on its refresh
 * layout.
 */
package app.ui.mine

import cn.talveto.up.good.drama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BindDataRefreshCoroutine(private val fragment: MineFragment) {
    operator fun invoke() {
        fragment.loadData()
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh();
    }
}
