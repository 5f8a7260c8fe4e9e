/*
 * Adapter row holding an optional drama or an optional feed ad; itemType, 1 by default, tells a
 * multi-item adapter which view type to use.
 */
package app.auth.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.openadsdk.TTFeedAd
import java.io.Serializable

data class DramaBean(
    val drama: DPDrama? = null,
    var nativeAd: TTFeedAd? = null,
    override val itemType: Int = 1,
) : Serializable, MultiItemEntity
