/*
 * Shows the user's recent drama play history in a list with pull-to-refresh, opening the detail
 * page when an entry is tapped. Each refresh clears the adapter and asks DPSdk for the next page
 * of history, and the results come back through RecordDramaCallback, which gets this activity.
 * initView builds the list and load service before setListener wires the refresh and click
 * handlers.
 */
package cn.talveto.up.good.drama.ui.drama

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talveto.up.good.drama.R
import app.auth.model.DramaBean
import app.drama.adapter.DrawRecordAdapter
import app.drama.detail.ad.RecordDramaCallback
import app.drama.detail.ad.refreshRecodeLayout
import cn.talveto.up.good.drama.ui.BaseAppActivity
import com.bytedance.sdk.dp.DPSdk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.kingja.loadsir.core.LoadSir

class DramaRecodeActivity : BaseAppActivity() {

    /**
     * Created on first use and shared by the list, the refresh handler and loadHistory, which
     * reads its pageCount.
     */
    val adapter: DrawRecordAdapter by lazy { DrawRecordAdapter() }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "最近播放"
        findViewById<RecyclerView>(R.id.rv_drama_recode).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_drama_recode).setAdapter(adapter)
        setLoadService(LoadSir.getDefault().register(findViewById<ConstraintLayout>(R.id.all)))
        // The block runs once the activity first reaches the resumed state and suspends while it
        // is below that state.
        lifecycleScope.launchWhenResumed {
            refreshRecodeLayout()
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Pull to refresh: clear the list and reload the history
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            adapter.clearData()
            loadHistory()
        }
        // Load more
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            loadHistory()
        }
        // Each entry must be a DramaBean; entries whose drama is null are ignored on click.
        adapter.setOnItemClickListener { adapter, _, position ->
            val drama = (adapter.data[position] as DramaBean).drama
            drama?.let {
                DramaApiDetailActivity.start(this@DramaRecodeActivity, it)
            }
        }
    }

    private fun loadHistory() {

        // When the SDK has not started, nothing is requested, so a pull-to-refresh leaves the list
        // cleared.
        if (DPSdk.isStartSuccess()) {
            // Requests the adapter's next page (page 1 after a refresh) with at most 50 entries.
            DPSdk.factory().getDramaHistory(adapter.pageCount, 50, RecordDramaCallback(this))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drama_recode
    }

    override fun getPageName(): String {
        return "播放历史"
    }

    override fun bindData() {
    }
}
