/*
 * Binds HotDramas entries into rows that each hold a three-column grid of dramas and, when
 * bigDrama is set, a featured drama block with its own ad container. A click in either part
 * records a tracking event and opens DramaApiDetailActivity for that drama. The feed ad is
 * requested through AdManager on every bind of a row with a featured drama. FeedAdLoadCallback
 * then places the first returned ad into that row's container.
 */
package app.drama.home.adapter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.auth.model.DramaBean
import app.auth.model.HotDramas
import app.config.manager.AccountManager
import app.drama.adapter.DramaList3Adapter
import app.main.base.TrackedListAdapter
import cn.briletia.gumpert.common.shape.layout.ShapeConstraintLayout
import cn.talveto.up.good.drama.R
import cn.talveto.up.good.drama.ui.drama.DramaApiDetailActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.util.ext.gone
import common.ext.image.loadImage
import common.util.ext.visible
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class FeedAdAdapter(val activity: Activity) : TrackedListAdapter<HotDramas, BaseViewHolder>(R.layout.item_home_drama_ad) {


    override fun convert(holder: BaseViewHolder, item: HotDramas) {
        bindHotDramas(holder.itemView, item)
    }

    private fun bindHotDramas(v: View, info: HotDramas?) {
        val rvDramaList = v.findViewById<RecyclerView>(R.id.rv_drama_list)
        // A new inner adapter and grid layout manager are created on every bind, so a recycled row
        // never keeps the previous item's list or click listener.
        val adapter = DramaList3Adapter()

        rvDramaList.layoutManager = GridLayoutManager(context, 3)
        rvDramaList.adapter = adapter

        // Each drama is wrapped in a DramaBean; a null info or null dramas list gives an empty
        // grid.
        val list: MutableList<DramaBean> = ArrayList()
        info?.dramas?.forEach {
            list.add(DramaBean(it))
        }
        // The clicked item is read back from the clicked adapter's data and cast to DramaBean.
        // Entries whose drama is null ignore the click.
        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            val item = clickedAdapter.data[position] as DramaBean
            item.drama?.let {
                trackElementClick("首页短剧", "瀑布流", it.title)
                DramaApiDetailActivity.start(activity, it)
            }
        }
        adapter.setNewInstance(list)
        
        // The featured block is shown only when bigDrama is non-null. Otherwise it is hidden and
        // no ad is requested for the row.
        if (info?.bigDrama != null) {
            val consBig = v.findViewById<View>(R.id.cons_big)
            consBig.visible()
            val drama = info.bigDrama
            drama?.let {
                v.findViewById<ShapeConstraintLayout>(R.id.cons_big)
                    .setOnClickListener {
                        trackElementClick("首页短剧", "banner", drama.title)
                        DramaApiDetailActivity.start(activity, drama)
                    }
                val ivCover = v.findViewById<ImageView>(R.id.iv_pay_cover)
                ivCover.loadImage(drama.coverImage, rounded = true)
                val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = drama.title
                v.findViewById<TextView>(R.id.tv_type).text = drama.type
                val tvContent = v.findViewById<TextView>(R.id.tv_content)
                tvContent.text = drama.desc
                val tvStatus = v.findViewById<TextView>(R.id.tv_status)
                // Status 0 shows the finished label; any other value shows the ongoing label.
                tvStatus.text = if (drama.status == 0) "完结" else "连载中"

                val adContainer = v.findViewById<FrameLayout>(R.id.ad_container)
                loadFeedAd(adContainer)
            }

        } else {
            val consBig = v.findViewById<View>(R.id.cons_big)
            consBig.gone()
        }

    }

    /**
     * The container is emptied first, so a recycled row shows no stale ad while the request is
     * pending. The fourth argument is the screen width in dp minus 30: a 1080 px screen at density
     * 3 gives 360 − 30 = 330.
     */
    private fun loadFeedAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        AdManager.loadFeed(activity,
                AccountManager.getUserId().toString(),
                context.getString(R.string.ad_feed_recommend),
                SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 30,
                0,
                FeedAdLoadCallback(adContainer, this))
    }
}
