/*
 * A plain holder whose view fields start null and are assigned from outside. details must be set
 * before showDetails, which copies the item's details text into it and otherwise throws a
 * NullPointerException.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import ad.mediation.testtool.model.AdnItem;

/**
 * Views of one expandable ADN detail row: the arrow, the details text and the row container.
 */
public class ExpandableItemHolder {
    public static class ExpandableItemViewHolder {
        public View arrow;
        public TextView details;
        public View container;

        public static void showDetails(ExpandableItemViewHolder holder, AdnItem item) {
            holder.details.setText(item.getDetails());
        }
    }
}
