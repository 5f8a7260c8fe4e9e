/*
 * Lists withdrawal records. initView wires the list and starts the load, bindData feeds each
 * loaded result to the adapter, and the back icon closes the screen.
 */
package cn.talveto.up.good.drama.ui.withdrawals

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.withdrawal.adapter.WithdrawRecordAdapter
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.BaseAppActivity
import withdrawals.ui.WithdrawalsViewModel

/**
 * The withdrawal records (api/v2/withdrawal/list), newest as the server orders them.
 */
class WithdrawalsRecodeActivity : BaseAppActivity() {

    private val mAdapter = WithdrawRecordAdapter()
    private val mViewModel by viewModels<WithdrawalsViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_withdrawals_recode

    override fun getPageName(): String = "提现记录页面"

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_recode).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_recode).adapter = mAdapter
        // LiveData hands a new observer its latest value, so a result that arrives before bindData
        // attaches still reaches the adapter.
        mViewModel.loadRecodes()
    }

    override fun bindData() {
        // Each result's list is handed to the adapter in full.
        mViewModel.recodes.observe(this) { mAdapter.setList(it.list) }
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}
