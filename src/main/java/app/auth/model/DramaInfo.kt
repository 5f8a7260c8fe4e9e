package app.auth.model

import com.google.gson.annotations.SerializedName

import com.bytedance.sdk.dp.DPDrama
import java.io.Serializable

/**
 *
 * <pre>
 * desc   : 剧集
 * <pre/>
 *
 */
data class DramaInfo(
    var list: List<DPDrama> = emptyList(),
    var second: Int = 0,
    var text: String = "",
    @SerializedName("open_money") var openMoney: String = "",
    var target: String = "",
    @SerializedName("agreement_link") var agreementLink: String = "",
    @SerializedName("rule_link") var ruleLink: String = "",
    @SerializedName("pay_conf") var payConf: PayConf? = null
) : Serializable
