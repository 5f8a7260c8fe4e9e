/*
 * Starts a programmatic refresh on the home fragment's SmartRefreshLayout, which must exist with
 * id refresh_layout in the fragment's view.
 */
package app.drama.detail.ad

import cn.talveto.up.good.drama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AutoRefreshJob(private val fragment: DramaHomeFragment) {
    /**
     * Uses requireView(), so call only while the fragment's view exists.
     */
    fun run() {
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }
}
