package app.auth.model

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.openadsdk.TTFeedAd
import i.j.a.a.a.f.b_2
import java.io.Serializable

data class RecommendDrama(val drama: DPDrama? = null,
                          val hotDramas: HotDramas? = null,
                          var nativeAd: TTFeedAd? = null,
                          val itemType: Int = 1
) : b_2, Serializable {
    /**
     * Returns itemType, which is 1 when the constructor omits it.
     */
    override fun a(): Int {
        return itemType
    }

}
