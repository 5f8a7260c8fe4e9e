/*
 * Holds one option record read from JSON by Gson and passed around as Serializable; annotated
 * properties map snake_case keys, while is_vip and last_episode_num use their own names as keys.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, giving a no-argument constructor, so absent keys keep their
 * defaults; payConf alone defaults to null.
 */
data class WithdrawalOption(
    var id: Int = 0,
    @SerializedName("share_link") var shareLink: String = "",
    var level: String = "",
    var second: Int = 0,
    var text: String = "",
    @SerializedName("open_money") var openMoney: String = "",
    var target: String = "",
    var mode: String = "",
    @SerializedName("agreement_link") var agreementLink: String = "",
    @SerializedName("rule_link") var ruleLink: String = "",
    @SerializedName("pay_conf") var payConf: PayConf? = null,
    var is_vip: Boolean = false,
    @SerializedName("is_vip_drama") var isVipDrama: Boolean = false,
    var num: Int = 0,
    var status: Int = 0,
    var amount: String = "",
    var last_episode_num: Int = 0,
    var flag: String = "",
) : Serializable
