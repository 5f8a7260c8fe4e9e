package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

//配置信息
data class AppConfig(
    var tab: List<TabInfo> = emptyList(),//底部tab数据
    var types: ArrayList<CommonService> = arrayListOf(),//底部悬浮按钮
    @SerializedName("force_update") var forceUpdate: UpData? = null,
    @SerializedName("open_grey") var isOpenGrey: Boolean = false,
    @SerializedName("open_advert") var isOpenAdvert: Boolean = false,
    @SerializedName("new_reword") var isNewReword: Boolean = false,

    @SerializedName("is_show_box") var isShowBox: Boolean = false,//盲盒开关
    @SerializedName("unlock_number") var unlockNumber: Int = 0,

    var max5: Int = 0,
    var max4: Int = 0,
    var max1: Int = 0,
    @SerializedName("vip_target") var vipTarget:String = "",
    var free_watch_number:Int = 0,

    @SerializedName("search_white_domains") var searchWhiteDomains: List<String> = emptyList(), //白名单域名数组

    @SerializedName("is_show_package") var isShowPackage: Int,
    @SerializedName("close_search_text") var closeSearchText: Int,

    ) : Serializable
