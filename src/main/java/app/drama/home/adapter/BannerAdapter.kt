/*
 * Binds drama items into banner pages, each showing a cover, text fields and a status label, plus
 * an embedded DPSdk drama card when the item has a video URL. Cards load asynchronously through
 * DramaElementCallback, which stores each loaded element in elementCache under its drama id and
 * starts it. Later binds of the same id reuse the cached element's view instead of loading again.
 * switchPlayback reads the same cache together with currentPosition to start the selected page's
 * element and stop the one on the previously current page.
 */
package app.drama.home.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.auth.model.DramaInfoBean
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaCardParams
import com.bytedance.sdk.dp.IDPElement
import common.util.ext.gone
import common.ext.image.loadImage
import common.util.ext.visible
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter : BaseBannerAdapter<DramaInfoBean>() {

    /**
     * Used by drama ui widget
     */
    val elementCache: MutableMap<Int, IDPElement> = mutableMapOf()
    /**
     * Banner index last passed to switchPlayback. It starts at 0, so the first switch stops item
     * 0's element unless that element is the one being started.
     */
    var currentPosition: Int = 0

    /**
     * Starts the element at position, then stops the one at currentPosition unless it is the same
     * element. Both positions must be valid indices, and each cache lookup goes through the item's
     * drama id.
     */
    fun switchPlayback(position: Int){
        val data = mList[position]
        val element = elementCache[data.idValue]
        element?.let {
            element.start()
        }

        val prevData = mList[currentPosition]
        val prev = elementCache[prevData.idValue]
        prev?.let {
            if (prev !== element) prev.stop()
        }
        // Updated even when neither position has a cached element, so the next switch stops from
        // this page.
        currentPosition = position
    }

    /**
     * Requests a card with default params. On success the callback fills the container and caches
     * the element under id. On error nothing is cached, so the next bind of this id loads again
     * into the emptied container.
     */
    private fun loadDramaCard(id: Int, container: ViewGroup) {
        DPSdk.factory().loadDramaCard(DPWidgetDramaCardParams.obtain(),
                id,
                DramaElementCallback(this, id, container))
    }

    override fun bindData(holder: BaseViewHolder<DramaInfoBean>, data: DramaInfoBean, position: Int, pageSize: Int) {
        val ivCover = holder.itemView.findViewById<ImageView>(R.id.iv_pay_cover)
        ivCover.loadImage(data.coverImageValue, rounded = true)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = data.titleValue
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = data.type
        val tvContent = holder.itemView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = data.descValue
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tv_status)
        // A statusValue of 0 shows the finished label; any other value shows the ongoing label.
        tvStatus.text = if (data.statusValue == 0) "完结" else "连载中"

        val flContainer = holder.itemView.findViewById<FrameLayout>(R.id.fl_drama)
        val flPlayer = holder.itemView.findViewById<FrameLayout>(R.id.fl_drama_container)
        // Items with an empty video URL hide the player area and never request a card.
        if (data.videoUrlValue.isNotEmpty()) {
            flPlayer.visible()

            // The lookup is by drama id, so the same drama shown on two pages shares one element
            // and one view.
            val element = elementCache[data.idValue]
            if (element == null) {
                // A recycled row drops the previous drama's card while this one loads.
                flContainer.removeAllViews()
                loadDramaCard(data.idValue, flContainer)
            } else {
                // A cached view may still sit in another page's container after recycling. A view
                // can have only one parent, so its old parent is emptied entirely before the view
                // is added here. A null view leaves this container unchanged.
                element.view?.let { view ->
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        parent.removeAllViews()
                    }
                    flContainer.removeAllViews()
                    flContainer.addView(view)
                }
            }
        } else {
            flPlayer.gone()
        }

    }

    /**
     * Every page uses the same layout, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_home
    }
}
