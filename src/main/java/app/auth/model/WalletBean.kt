/*
 * Holds wallet and level data for Gson; several numeric-looking values are kept as strings, and
 * Serializable allows Java serialization.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * upgradeProgress defaults to "0" rather than an empty string, and gold_coin uses its JSON key
 * directly as the property name.
 */
data class WalletBean(
    var gold_coin: Int = 0,
    var money: String = "",
    var level: String = "",
    @SerializedName("upgrade_progress") var upgradeProgress: String = "0",
    @SerializedName("need_exp") var needExp: String = "",
    var notice: String = "",
    @SerializedName("head_img") var headImg: String = "",
    @SerializedName("is_vip") var isVip: Boolean = false,
    var from: Int = 0,
    @SerializedName("withdrawal_link") var withdrawalLink: String = ""
): Serializable {
}
