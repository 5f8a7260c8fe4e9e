/*
 * Binds a list that mixes drama rows and native ad rows, picking each row's layout by its view
 * type. A drama row shows the DPDrama's cover, title and an episode-count line. An ad row renders
 * the bean's native ad and moves the ad's view into the row's card container. When the ad offers a
 * dislike option, a DramaList3DislikeCallback holding this row's holder is attached, so that
 * picking a reason drops the row from the adapter's data.
 */
package app.drama.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.auth.model.DramaBean
import app.main.base.ItemListAdapter
import app.main.util.ImageLoader
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.widget.RoundCoordinateImageView
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DramaList3Adapter : ItemListAdapter<DramaBean, BaseViewHolder>() {

    companion object {
        const val TYPE_DRAMA = 1
        const val TYPE_AD = 2
    }

    /**
     * Each type id is paired with its layout here, before any row is created, because convert only
     * branches on the holder's view type.
     */
    init {
        addItemType(TYPE_DRAMA, R.layout.item_drama_list_3) // 短剧
        addItemType(TYPE_AD, R.layout.item_native_ad) // 广告
    }

    override fun convert(holder: BaseViewHolder, item: DramaBean) {
        when (holder.itemViewType) {
            TYPE_DRAMA -> {
                holder.itemView.bindDramaView(item.drama)
            }

            TYPE_AD -> {
                if (item.nativeAd != null) {
                    item.nativeAd?.render()
                    // The ad view may still sit in the row it was bound to before, and a recycled
                    // row may still hold another ad's view.
                    (item.nativeAd?.adView?.parent as? ViewGroup)?.removeView(item.nativeAd?.adView)
                    holder.itemView.findViewById<CardView>(R.id.ad_container).removeAllViews()
                    holder.itemView.findViewById<CardView>(R.id.ad_container).addView(item.nativeAd?.adView)

                    if (item.nativeAd?.mediationManager?.hasDislike() == true) {
                        // The cast requires the adapter's context to be an Activity.
                        item.nativeAd?.setDislikeCallback((context as Activity), DramaList3DislikeCallback(this, holder))
                    }
                }
            }
        }
    }

    private fun View.bindDramaView(drama: DPDrama?) {
        ImageLoader.load<RoundCoordinateImageView>(
            findViewById(R.id.iv_image),
            drama?.coverImage,
            centerCrop = true,
        )
        findViewById<TextView>(R.id.tv_title).text = drama?.title
        // Status 0 counts as finished, so a total of 80 shows "共80集全" (80 episodes, complete). Any
        // other status, and also a null drama, shows "更新至80集" (updated to episode 80).
        if (drama?.status == 0) {
            findViewById<TextView>(R.id.tv_total).text = "共${drama?.total}集全"
        } else {
            findViewById<TextView>(R.id.tv_total).text = "更新至${drama?.total}集"
        }
    }

}
