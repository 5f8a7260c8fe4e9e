package app.auth.model

import java.io.Serializable

/**
 * Missing fields default to empty values; only popup and pay_conf can be null.
 */
data class VipDataBean(
    var vip_drama_ids: List<Int> = emptyList(),
    var popup: PopupBean? = null,
    var open_money: String = "",
    var target: String = "",
    var pay_conf: PayConf? = null
): Serializable
