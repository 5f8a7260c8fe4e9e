package app.auth.model

import java.io.Serializable

/**
 * 配置Model
 */
data class PayConf(
        var way: String = "",
        var user_env: String = "",
        var type: String = "",
        var channel: String = ""
) : Serializable {
    /**
     * Unset fields default to empty strings, so they print blank after the equals sign.
     */
    override fun toString(): String {
        return "PayConf(way=$way, user_env=$user_env, type=$type, channel=$channel)"
    }
}
