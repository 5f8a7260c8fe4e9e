/*
 * Shows withdrawal amount options in a grid and tracks one selected position. convert marks a
 * row's money text and background as selected when its layout position equals selectedPosition.
 * updateSelection flips that flag directly on the views already on screen, without rebinding.
 * setSelection only stores the index, which takes effect on the next bind. createSpanSizeLookup
 * gives the grid a lookup that makes the last option two spans wide.
 */
package app.drama.dialog.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.model.WithdrawalOption
import app.main.base.TrackedListAdapter
import common.ext.ViewUtils
import cn.talveto.up.good.drama.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WithdrawalsOptionAdapter :
    TrackedListAdapter<WithdrawalOption, BaseViewHolder>(R.layout.item_withdrawals_dialog_option) {
    /**
     * -1 means no option is selected, since no bound row has that layout position.
     */
    private var selectedPosition = -1

    fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return LastItemSpanLookup(this)
    }
    fun updateSelection(position: Int) {
        // getViewByPosition returns null for -1 or for a row that is off screen, so those views
        // are skipped. Such rows pick up the right state from convert when they are bound again.
        val previousPosition = selectedPosition
        selectedPosition = position


        // 取消上一个选中项的样式
        getViewByPosition(previousPosition, R.id.tv_money)?.let { moneyView ->
            moneyView.isSelected = false
        }
        getViewByPosition(previousPosition, R.id.cons_bg)?.let { bgView ->
            bgView.isSelected = false
        }

        // 设置当前选中项的样式
        getViewByPosition(position, R.id.tv_money)?.let { moneyView ->
            moneyView.isSelected = true
        }
        getViewByPosition(position, R.id.cons_bg)?.let { bgView ->
            bgView.isSelected = true
        }

    }

    // 只记录选中位置，不刷新视图
    fun setSelection(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: WithdrawalOption) {
        super.convert(holder, item)
        //2元
        val unitSpan = SpannableString("元").also {
            it.setSpan(
                RelativeSizeSpan(0.5f), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // For an amount of "2" the text reads 2元, with 元 drawn at half the relative size.
        val builder = SpannableStringBuilder()
            .append(item.amount)
            .append(unitSpan)
        // Status 2 (none left) shows 不可提现; a rebound row of another status hides it again.
        if(item.status==2){
            ViewUtils.show(holder.getView(R.id.unenable))

        } else {
            ViewUtils.hide(holder.getView(R.id.unenable))
        }
        holder.setText(R.id.tv_money,builder)
        holder.setText(R.id.tv_level,"等级${item.level}")
        // 如果当前项是选中的，设置选中样式
        if (holder.layoutPosition == selectedPosition) {
            val moneyView = holder.getView<TextView>(R.id.tv_money)
            val bgView = holder.getView<ConstraintLayout>(R.id.cons_bg)
            moneyView.isSelected = true
            bgView.isSelected = true
        } else {
            holder.getView<TextView>(R.id.tv_money).isSelected = false
            holder.getView<ConstraintLayout>(R.id.cons_bg).isSelected = false
        }
    }
}
