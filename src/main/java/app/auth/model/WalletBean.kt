package app.auth.model

import java.io.Serializable

/**
 * Numeric-looking values are strings; upgrade_progress defaults to "0", the others to empty.
 */
data class WalletBean(
    var gold_coin: Int = 0,
    var money: String = "",
    var level: String = "",
    var upgrade_progress: String = "0",
    var need_exp: String = "",
    var notice: String = "",
    var head_img: String = "",
    var is_vip: Boolean = false,
    var from: Int = 0,
    var withdrawal_link: String = ""
): Serializable {
    fun isVip(): Boolean = is_vip
}
