package app.auth.model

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
    var open_money: String = "",
    var target: String = "",
    var agreement_link: String = "",
    var rule_link: String = "",
    var pay_conf: PayConf? = null
) : Serializable
