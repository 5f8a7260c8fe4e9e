/*
 * Supplies the rows of the ad-slot list. Each row shows a SlotConfig's network icon, slot id, a
 * bidding badge and a load-status label, and row views are reused through a SlotViewHolder kept in
 * the view tag. Load status 0 means untested, 1 means done, and any other value is shown as
 * failed. updateSlotStatus changes one slot by id and redraws, and getOverallStatus folds all
 * statuses into one value. Tapping a row opens the slot detail screen for a result.
 */
package ui.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adtesttool.R;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.testtool.model.SlotConfig;

/**
 * 广告位列表适配器
 */
public class SlotListAdapter extends BaseAdapter {
    
    /**
     * Backing list shared by getItem, getView and both status methods; replaceSlots refills this
     * same list object.
     */
    public List<SlotConfig> slots = new ArrayList<>();
    public Activity activity;
    
    public SlotListAdapter(Activity activity) {
        this.activity = activity;
    }
    
    public static Activity getActivity(SlotListAdapter adapter) {
        return adapter.activity;
    }
    
    @Override
    public int getCount() {
        return slots.size();
    }
    
    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlotViewHolder holder;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                R.layout.ttt_slot_list_item, parent, false);
            
            holder = new SlotViewHolder();
            holder.layout = convertView.findViewById(R.id.slot_layout);
            holder.icon = convertView.findViewById(R.id.adn_icon);
            holder.slotId = convertView.findViewById(R.id.slot_id);
            holder.biddingBadge = convertView.findViewById(R.id.bidding_ad);
            holder.loadStatus = convertView.findViewById(R.id.slot_load_status);
            
            convertView.setTag(holder);
        } else {
            holder = (SlotViewHolder) convertView.getTag();
        }
        
        // Runs for new and recycled rows alike, so bind resets every view and rebuilds the click
        // listener with the slot now shown.
        holder.bind(position, slots.get(position));
        return convertView;
    }
    
    /**
     * 替换广告位列表
     */
    public void replaceSlots(List<SlotConfig> newData) {
        // Clearing and refilling keeps the same list object; newData must not be null, since
        // addAll throws on null.
        slots.clear();
        slots.addAll(newData);
        notifyDataSetChanged();
    }
    
    /**
     * 更新广告位状态
     */
    public void updateSlotStatus(String slotId, int status) {
        // A null or empty id returns before any slot is changed and before any redraw.
        if (TextUtils.isEmpty(slotId)) {
            return;
        }
        
        // Only the first slot with a matching id is updated, and later duplicates keep their
        // status; the redraw below runs even when nothing matched.
        for (SlotConfig slot : slots) {
            if (slotId.equals(slot.getSlotId())) {
                slot.setLoadStatus(status);
                break;
            }
        }
        
        notifyDataSetChanged();
    }
    
    /**
     * 获取当前所有广告位的状态
     */
    public int getOverallStatus() {
        // Starts as success and can only get worse: any 0 returns 0 at once, otherwise any 2 gives
        // 2. For example, [1,2,1] gives 2, [2,0] gives 0, and an empty list gives 1.
        int status = 1; // 成功
        
        for (SlotConfig slot : slots) {
            if (slot.getLoadStatus() == 0) {
                return 0; // 未完成
            }
            
            if (slot.getLoadStatus() == 2) {
                status = 2; // 有失败
            }
        }
        
        return status;
    }
    
    class SlotViewHolder {
        public RelativeLayout layout;
        public ImageView icon;
        public TextView slotId;
        public TextView biddingBadge;
        public TextView loadStatus;
        
        /**
         * Lets the row listener reach the enclosing adapter and its activity.
         */
        SlotListAdapter getAdapter() {
            return SlotListAdapter.this;
        }
        
        public void bind(int position, SlotConfig slot) {
            // 设置ADN图标
            if (slot.getIconRes() > 0) {
                icon.setImageResource(slot.getIconRes());
            } else {
                icon.setImageDrawable(null);
            }
            
            // 设置广告位ID
            slotId.setText(slot.getSlotId());
            
            // 设置竞价广告标志
            if (slot.isBidding()) {
                // GONE rather than INVISIBLE, so the badge's space is removed on non-bidding rows.
                biddingBadge.setVisibility(View.VISIBLE);
            } else {
                biddingBadge.setVisibility(View.GONE);
            }
            
            // 设置加载状态
            if (slot.getLoadStatus() == 0) {
                // Status 0 is enabled and selected, 1 is enabled and unselected, and any other
                // value is disabled; each branch sets its own text, so recycled rows never keep
                // old text.
                loadStatus.setText("未测试");
                loadStatus.setEnabled(true);
                loadStatus.setSelected(true);
            } else if (slot.getLoadStatus() == 1) {
                loadStatus.setText("测试完成");
                loadStatus.setEnabled(true);
                loadStatus.setSelected(false);
            } else {
                loadStatus.setText("测试失败");
                loadStatus.setEnabled(false);
            }
            
            // 设置点击事件
            layout.setOnClickListener(new SlotDetailClickListener(this, slot));
        }
    }
}
