/*
 * Reward data mapped by Gson: amounts kept as strings, an optional level-up bonus read from the
 * JSON key lv_up, log entries and a popup.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RewardBean(
    var money: String = "",
    var exp: String = "",
    var cash: String = "",
    var flag: String = "",
    @SerializedName("lv_up") var lvUp: LevelUpBean? = null, //升级奖励
    var log: ArrayList<HbLogBean> = arrayListOf(),
    var popup: ExpNeed? = null,
) : Serializable
