package app.drama.dialog.adapter

import androidx.recyclerview.widget.GridLayoutManager

class LastItemSpanLookup(private val adapter: WithdrawalsOptionAdapter
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Only the final item spans 2; with 5 items, position 4 gets 2. The grid needs at least 2
        // spans.
        if (position == adapter.data.size - 1) {
            // 最后一个 item 占用两个 span
            return 2
        }
        // 其他情况下，所有的 item 都占用一个 span
        return 1
    }

}
