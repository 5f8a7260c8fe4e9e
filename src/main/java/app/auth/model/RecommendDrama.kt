/*
 * Holds a recommendation list entry that may carry a drama, a hot-drama group or a native feed ad;
 * itemType, default 1, lets a multi-item adapter pick its layout.
 */
package app.auth.model

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class RecommendDrama(val drama: DPDrama? = null,
                          val hotDramas: HotDramas? = null,
                          var nativeAd: TTFeedAd? = null,
                          override val itemType: Int = 1
) : MultiItemEntity, Serializable {

}
