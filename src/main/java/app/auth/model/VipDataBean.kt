/*
 * Carries VIP data for Gson, where SerializedName maps snake_case keys onto camelCase fields;
 * every parameter has a default, so Kotlin provides a no-argument constructor.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VipDataBean(
    @SerializedName("vip_drama_ids") var vipDramaIds: List<Int> = emptyList(),
    var popup: PopupBean? = null,
    @SerializedName("open_money") var openMoney: String = "",
    var target: String = "",
    @SerializedName("pay_conf") var payConf: PayConf? = null
): Serializable
