/*
 * Holds withdrawal settings that Gson reads from JSON, mapping snake_case keys onto properties.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All parameters have defaults, which gives a no-arg constructor, so JSON keys that are absent
 * keep their defaults (needAuth stays 1, for example); url has no annotation, so it binds to the
 * key url.
 */
data class WithdrawalConfig(
    @SerializedName("balance") var balance: String = "",
    @SerializedName("level") var level: String = "",
    @SerializedName("need_exp") var needExp: String = "",
    @SerializedName("way") var way: WayBean? = null,
    @SerializedName("account") var account: String? = null,
    @SerializedName("wx_way") var wxWay: WayBean? = null,
    var url: String = "",
    @SerializedName("money") var money: ArrayList<WithdrawalOption> = arrayListOf(),
    @SerializedName("explain") var explain: String = "",
    @SerializedName("target") var target: String = "",
    @SerializedName("notice") var notice: String = "",
    @SerializedName("need_auth") var needAuth: Int = 1,
) : Serializable
