/*
 * Mine page settings: user details, service icons, buy-VIP and invite entries, a gold coin count
 * and a money balance.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class MinePageConfig(
    @SerializedName("user_info") var userInfo: UserInfo? = null,
    var icons: ArrayList<CommonService>? = ArrayList(),
    @SerializedName("buy_vip") var buyVip: CommonService? = null,
    var invite: CommonService? = null,
    var gold_coin: Int = 0,
    var money: Double = 0.0
):Serializable
