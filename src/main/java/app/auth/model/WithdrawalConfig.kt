package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All properties have defaults, so it can be built empty; serializing requires WayBean and
 * WithdrawalOption to be Serializable.
 */
data class WithdrawalConfig(
    @SerializedName("balance") var balance2: String = "",
    @SerializedName("level") var level2: String = "",
    @SerializedName("need_exp") var needExp2: String = "",
    @SerializedName("way") var way2: WayBean? = null,
    @SerializedName("account") var account2: String? = null,
    @SerializedName("wx_way") var wxWay2: WayBean? = null,
    var url: String = "",
    @SerializedName("money") var money2: ArrayList<WithdrawalOption> = arrayListOf(),
    @SerializedName("explain") var explain2: String = "",
    @SerializedName("target") var target2: String = "",
    @SerializedName("notice") var notice2: String = "",
    @SerializedName("need_auth") var needAuth2: Int = 1,
) : Serializable
