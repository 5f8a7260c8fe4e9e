package app.auth.model

import java.io.Serializable

/**
 * All properties have defaults, so it can be built empty; serializing requires WayBean and
 * WithdrawalOption to be Serializable.
 */
data class WithdrawalConfig(
    var balance: String = "",
    var level: String = "",
    var need_exp: String = "",
    var way: WayBean? = null,
    var account: String? = null,
    var wx_way: WayBean? = null,
    var url: String = "",
    var money: ArrayList<WithdrawalOption> = arrayListOf(),
    var explain: String = "",
    var target: String = "",
    var notice: String = "",
    var need_auth: Int = 1,
) : Serializable
