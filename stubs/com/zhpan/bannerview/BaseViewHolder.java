// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview, not served by any
// registry): the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
