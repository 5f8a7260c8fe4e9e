package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All properties have defaults, so it can be built empty; serializing requires WayBean and
 * WithdrawalOption to be Serializable.
 */
data class WithdrawalConfig(
    var balance: String = "",
    var level: String = "",
    @SerializedName("need_exp") var needExp2: String = "",
    @SerializedName("way") var way2: WayBean? = null,
    var account: String? = null,
    @SerializedName("wx_way") var wxWay2: WayBean? = null,
    var url: String = "",
    var money: ArrayList<WithdrawalOption> = arrayListOf(),
    var explain: String = "",
    var target: String = "",
    var notice: String = "",
    @SerializedName("need_auth") var needAuth2: Int = 1,
) : Serializable
