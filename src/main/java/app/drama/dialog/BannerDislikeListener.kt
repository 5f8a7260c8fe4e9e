/*
 * Handles the dislike menu of DramaUnlockDialog's banner ad: picking a reason empties its
 * fl_banner container, while the cancel and show events are ignored.
 */
package app.drama.dialog

import cn.briletia.gumpert.common.shape.layout.ShapeFrameLayout
import cn.talveto.up.good.drama.R
import com.bytedance.sdk.openadsdk.TTAdDislike

class BannerDislikeListener(private val host: DramaUnlockDialog):TTAdDislike.DislikeInteractionCallback {

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // 用户选择不喜欢原因后，移除广告展示
        host.findViewById<ShapeFrameLayout>(R.id.fl_banner).removeAllViews()
    }

    override fun onCancel() {}

    override fun onShow() {}

}
