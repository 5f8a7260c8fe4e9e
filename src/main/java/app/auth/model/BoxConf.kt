/*
 * Serializable Gson model holding a LotteryItem list, an optional WayBean and two text fields.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JSON key need_auth fills needAuth, which defaults to 1 when the key is absent.
 */
data class BoxConf(
    var conf:ArrayList<LotteryItem> = arrayListOf(),
    var way: WayBean? =null,
    var notice:String="",
    @SerializedName("need_auth") var needAuth:Int=1,
    var win:String = "",
) : Serializable
