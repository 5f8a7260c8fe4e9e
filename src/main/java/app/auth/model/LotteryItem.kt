/*
 * One lottery entry with display text, an icon, a focused icon from onfocus_icon_url, a type and
 * an id.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LotteryItem(
    var value: String="",
    var title: String="",// 标题
    var icon: String="", //  图标
    @SerializedName("onfocus_icon_url") var onfocusIconUrl: String="",// 聚焦图
    var type: String="",
    var id: Int = 0
):Serializable
