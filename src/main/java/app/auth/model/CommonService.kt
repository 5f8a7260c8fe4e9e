/*
 * Serializable holder for one service entry; Gson reads the JSON key icon_img into iconImg, while
 * the other properties carry no name annotation.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CommonService(
    var id: Int = 0,
    var type: String = "",
    var icon: String = "",
    @SerializedName("icon_img") var iconImg: String = "",
    var target: String = "",
    var subtitle: String = "",
    var background_image: String = "",
    var icon_list: List<String> = emptyList(),
    var flag: String = "",
    var title: String = ""
) : Serializable
