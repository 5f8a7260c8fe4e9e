package app.auth.model

import java.io.Serializable
import java.util.ArrayList

/**
 * icons defaults to an empty list, yet may still be null.
 */
data class MinePageConfig(
    var user_info: UserInfo? = null,
    var icons: ArrayList<CommonService>? = ArrayList(),
    var buy_vip: CommonService? = null,
    var invite: CommonService? = null,
    var gold_coin: Int = 0,
    var money: Double = 0.0
):Serializable
