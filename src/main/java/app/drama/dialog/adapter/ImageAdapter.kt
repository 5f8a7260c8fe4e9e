/*
 * Banner pages built without a layout file. Each holder wraps one full-size ImageView, and binding
 * hands the drama's coverImage to ImageLoader, so a recycled page is loaded again.
 */
package app.drama.dialog.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.util.ImageLoader
import com.bytedance.sdk.dp.DPDrama
import com.youth.banner.adapter.BannerAdapter

/**
 * The drama covers of the post-login offer's gallery banner, one page each.
 */
class ImageAdapter(private val activity: Activity, list: List<DPDrama>) :
    BannerAdapter<DPDrama, ImageAdapter.Holder>(list) {

    /**
     * The ImageView is the whole item view, so the holder simply keeps it.
     */
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ImageView(activity).apply {
            /**
             * CENTER_CROP fills the page and crops the overflow while keeping the cover's aspect
             * ratio.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindView(holder: Holder, data: DPDrama, position: Int, size: Int) {
        ImageLoader.load(holder.image, data.coverImage)
    }
}
