/*
 * Serializable, Gson-mapped set of four string settings, each empty by default; only userEnv is
 * renamed, and it reads from the key user_env.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 配置Model
 */
data class PayConf(
        var way: String = "",
        @SerializedName("user_env") var userEnv: String = "",
        var type: String = "",
        var channel: String = ""
) : Serializable {
    /**
     * Prints user_env, the JSON key, rather than the property name userEnv.
     */
    override fun toString(): String {
        return "PayConf(way=$way, user_env=$userEnv, type=$type, channel=$channel)"
    }
}
