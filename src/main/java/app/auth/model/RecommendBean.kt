package app.auth.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Lists default to empty, not null; element types must also be Serializable.
 */
data class RecommendBean(
    var banners: ArrayList<DramaInfoBean> = arrayListOf(),
    var icons: ArrayList<CommonService> = arrayListOf(),
    var hot_dramas: ArrayList<HotDramas> = arrayListOf()
): Serializable {

}
