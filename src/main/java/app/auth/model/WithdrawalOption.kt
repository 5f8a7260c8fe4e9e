package app.auth.model

import java.io.Serializable

/**
 * Every property has a default, so a no-arg constructor exists; Serializable also requires
 * pay_conf's type to serialize.
 */
data class WithdrawalOption(
    var id: Int = 0,
    var share_link: String = "",
    var level: String = "",
    var second: Int = 0,
    var text: String = "",
    var open_money: String = "",
    var target: String = "",
    var mode: String = "",
    var agreement_link: String = "",
    var rule_link: String = "",
    var pay_conf: PayConf? = null,
    var is_vip: Boolean = false,
    var is_vip_drama: Boolean = false,
    var num: Int = 0,
    var status: Int = 0,
    var amount: String = "",
    var last_episode_num: Int = 0,
    var flag: String = "",
) : Serializable
