package ui.list;

import android.view.View;

import ad.mediation.testtool.model.AdnItem;

public class ExpandClickListener implements View.OnClickListener {
    public final ExpandableItemHolder.ExpandableItemViewHolder holder;
    public final AdnItem item;
    
    public ExpandClickListener(ExpandableItemHolder.ExpandableItemViewHolder holder, AdnItem item) {
        this.holder = holder;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Only rows whose arrow is visible can expand. Each click flips the arrow's selected
        // state, which then decides whether the details are shown or gone.
        if (this.holder.arrow.getVisibility() == View.VISIBLE) {
            this.holder.arrow.setSelected(!this.holder.arrow.isSelected());
            this.holder.details.setVisibility(this.holder.arrow.isSelected() ? View.VISIBLE : View.GONE);
            
            if (this.holder.container.getVisibility() == View.VISIBLE) {
                // The details are refilled from the item on every toggle, both expanding and
                // collapsing, but only while the container is visible.
                ExpandableItemHolder.ExpandableItemViewHolder.showDetails(this.holder, item);
            }
        }
    }
}
