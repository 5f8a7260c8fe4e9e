/*
 * Drives a 3×3 lottery grid with nine cells. posMap turns each adapter position into a data index,
 * so indices 0–7 run clockwise around the border and index 8 is the centre. The centre cell acts
 * as the draw button and calls the listener's onLotteryEnd when tapped. setSelectionPosition moves
 * the highlight by data index and rebinds only the old and new cells. resetAll clears the
 * highlight and rebinds every cell.
 */
package app.drama.lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.model.LotteryItem
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.widget.lotteryNine.LotteryView

class LotteryAdapter(
    var onClick: LotteryView.LotteryListener,
    var data: ArrayList<LotteryItem>
):
    RecyclerView.Adapter<LotteryAdapter.LotteryViewHolder>() {
    companion object{
        val stateSelectedAttr = android.R.attr.state_selected
    }
    private var selectedIndex = -1 // 当前选中的位置，初始为空
    private var currentHolder: LotteryViewHolder? = null // 当前的ViewHolder

    //位置映射表 0  1  2
    //          7  8  3
    //          6  5  4
    var posMap = mapOf(0 to 0,1 to 1,2 to 2,3 to 7,4 to 8,5 to 3,6 to 6,7 to 5,8 to 4)
    private fun findKeyByValue(value: Int): Int {
        // Maps a data index back to its adapter position, so data index 3 gives position 5. An
        // index that has no entry gives -1.
        return posMap.entries.find { it.value == value }?.key ?: -1
    }

    // 方法：设置选中的项
    fun setSelectionPosition(position: Int) {
        val oldPosition = selectedIndex // 保存旧的位置
        selectedIndex = position // 更新为新的选中位置

        // 仅更新旧的和新的选中项
        if (oldPosition != -1) {
            // Example: moving the highlight from data index 7 to 0 rebinds adapter positions 3 and
            // 0.
            notifyItemChanged(findKeyByValue(oldPosition)) // 更新旧的选中项
        }
        notifyItemChanged(findKeyByValue(position)) // 更新新的选中项
    }
    fun resetAll(){
        selectedIndex=-1
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_lucky_draw, parent, false)
        return LotteryViewHolder(itemView,data,onClick)
    }

    override fun onBindViewHolder(holder: LotteryViewHolder, position: Int) {
        currentHolder = holder // 将当前的 holder 保存起来
        // posMap[position] is null only for positions outside 0–8.
        holder.bind(posMap[position],selectedIndex)
    }

    override fun getItemCount(): Int {
        // The count stays at nine whatever the size of data. Border cells read data indices 0–7,
        // so data must hold at least eight items.
        return 9
    }

    class LotteryViewHolder(itemView: View, var data: ArrayList<LotteryItem>, var onClick: LotteryView.LotteryListener) : RecyclerView.ViewHolder(itemView) {
        private val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        private val lotteryImage: ImageView = itemView.findViewById(R.id.iv_lottery)
        private val nameText: TextView = itemView.findViewById(R.id.tv_lottery_name)
        private val shadowView: View = itemView.findViewById(R.id.view_shadow)  // 阴影 View

        /**
         * dataIndex is this cell's data index; selectedIndex is the highlighted data index.
         */
        fun bind(dataIndex: Int?, selectedIndex: Int) {
            // 判断是否是中心项
            if (dataIndex != null&&dataIndex==8) {
                bgImage.setBackgroundResource(R.drawable.icon_lottery)
                lotteryImage.visibility = View.GONE
                nameText.visibility = View.GONE
                shadowView.visibility = View.GONE  // 隐藏中心项的阴影
                bgImage.setOnClickListener(::onItemClick)
            } else {
                // Whether a border cell matches selectedIndex decides three things together:
                // whether its shadow shows, whether its name is selected, and which icon it loads.
                bgImage.setBackgroundResource(R.drawable.bg_lottery_item)
                bgImage.setOnClickListener(null) // a rebound centre holder keeps no tap
                lotteryImage.visibility = View.VISIBLE
                nameText.visibility = View.VISIBLE
                 // 设置阴影的显示与隐藏
                shadowView.visibility = if (dataIndex!=null&&selectedIndex == dataIndex) View.VISIBLE else View.GONE
                // 使用位置映射获取对应的数据项
                val item = data[dataIndex?: 0]
                // 通过 setSelected 触发选中状态的变化
                nameText.isSelected = dataIndex!=null&& selectedIndex == dataIndex // 当前位置对应的 item 被选中
                // A selected cell loads onfocusIconUrl, and every other cell loads icon.
                ImageLoader.load(lotteryImage, if(dataIndex==null||selectedIndex!=dataIndex)item.icon else item.onfocusIconUrl)
                nameText.text = item.title
            }
        }
        private fun onItemClick(v:View){
            onClick.onLotteryEnd()
        }
    }



}
