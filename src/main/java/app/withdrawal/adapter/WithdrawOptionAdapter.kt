/*
 * Binds withdrawal options, each shown as its amount followed by a half-size 元. A flag badge and
 * an unavailable marker depend on the option's num and flag. One selected option is tracked by
 * toggling the selected state of the amount views.
 */
package app.withdrawal.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import app.auth.model.WithdrawalOption
import app.main.base.TrackedListAdapter
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.ext.ViewUtils

class WithdrawOptionAdapter : TrackedListAdapter<WithdrawalOption, BaseViewHolder>(R.layout.item_withdrawals_option) {

    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: WithdrawalOption) {
        super.convert(holder, item)
        // The span covers the single unit character (0 to 1), so "10" renders as "10元" with 元 at
        // half the text size.
        var unitSpan = SpannableString("元").apply {
            setSpan(RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var content = SpannableStringBuilder()
            .append(item.amount)
            .append(unitSpan)

        // A num of 0 disables the badge view and shows tv_unenable; any other value enables it and
        // hides tv_unenable.
        holder.getView<ShapeTextView>(R.id.tv_num).setEnabled(item.num!=0);
        if ( item.num!=0){
            ViewUtils.hide(holder.getView(R.id.tv_unenable))
        }else{
            ViewUtils.show(holder.getView(R.id.tv_unenable))
        }
        if (item.flag.isNotEmpty()) {
            holder.setText(R.id.tv_num, item.flag)
            ViewUtils.show(holder.getView(R.id.tv_num))
        } else {
            ViewUtils.hide(holder.getView(R.id.tv_num))
        }

        holder.setText(R.id.tv_withdraw_amount, content)
    }

    /**
     * Clears the stored position before marking the new one, and a null view is skipped. Selecting
     * the stored position again clears it and then sets it, leaving it selected.
     */
    fun selectOption(position: Int) {
        getViewByPosition(selectedPosition, R.id.tv_withdraw_amount)?.isSelected = false
        getViewByPosition(position, R.id.tv_withdraw_amount)?.isSelected = true
        selectedPosition = position
    }

}
