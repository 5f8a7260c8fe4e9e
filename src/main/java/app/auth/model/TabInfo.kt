/*
 * Describes one tab as a Serializable record whose Gson-mapped icon fields fall back to fixed
 * preview image URLs.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TabInfo(var type: Int = 0,
                   var title: String = "", var pid: String = "",
                   @SerializedName("icon_url") var iconUrl: String = "https://203.0.113.5/core/preview?fileId=530114&x=2560&y=1440&a=true",
                   @SerializedName("onfocus_icon_url") var onfocusIconUrl: String = "https://203.0.113.5/core/preview?fileId=530117&x=2560&y=1440&a=true",
                   var target: String = "") :
    Serializable
