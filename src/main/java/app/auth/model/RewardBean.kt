package app.auth.model

import java.io.Serializable

/**
 * Amounts are strings, empty by default, so parse them before doing arithmetic.
 */
data class RewardBean(
    var money: String = "",
    var exp: String = "",
    var cash: String = "",
    var flag: String = "",
    var lv_up: LevelUpBean? = null, //升级奖励
    var log: ArrayList<HbLogBean> = arrayListOf(),
    var popup: ExpNeed? = null,
) : Serializable
