/*
 * Groups three lists that Gson parses from one JSON object. Every property has a default, so a
 * no-argument constructor exists and a missing JSON key leaves an empty list.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class RecommendBean(
    var banners: ArrayList<DramaInfoBean> = arrayListOf(),
    var icons: ArrayList<CommonService> = arrayListOf(),
    @SerializedName("hot_dramas") var hotDramas: ArrayList<HotDramas> = arrayListOf()
): Serializable {

}
