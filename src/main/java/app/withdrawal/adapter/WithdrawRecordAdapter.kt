/*
 * Binds each withdrawal record's title, update time, status text and amount, with 元 appended to
 * the amount, so 5 shows as "5元".
 */
package app.withdrawal.adapter

import app.auth.model.Recode
import app.main.base.TrackedListAdapter
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WithdrawRecordAdapter : TrackedListAdapter<Recode, BaseViewHolder>(R.layout.item_withdrawals_recode) {

    override fun convert(holder: BaseViewHolder, item: Recode) {
        super.convert(holder, item)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.updatedAt)
        holder.setText(R.id.tv_withdraw_amount, "${item.amount}元")
        holder.setText(R.id.tv_conent, item.statusStr)
    }

}
