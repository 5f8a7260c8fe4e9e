package app.auth.model

import java.io.Serializable

//配置信息
data class AppConfig(
    var tab: List<TabInfo> = emptyList(),//底部tab数据
    var types: ArrayList<CommonService> = arrayListOf(),//底部悬浮按钮
    var force_update: UpData? = null,
    var open_grey: Boolean = false,
    var open_advert: Boolean = false,
    var new_reword: Boolean = false,

    var is_show_box: Boolean = false,//盲盒开关
    var unlock_number: Int = 0,

    var max5: Int = 0,
    var max4: Int = 0,
    var max1: Int = 0,
    var vip_target:String = "",
    var free_watch_number:Int = 0,

    var search_white_domains: List<String> = emptyList(), //白名单域名数组

    var is_show_package: Int,
    var close_search_text: Int,

    ) : Serializable
