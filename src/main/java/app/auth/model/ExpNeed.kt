package app.auth.model

import java.io.Serializable

/**
 * Unlike the other models, both fields have no default and are read-only once constructed.
 */
data class ExpNeed(
         val need_num: Int,
         val exp: Int
) : Serializable {
    override fun toString(): String {
        return "PopupBean(need_num=$need_num, exp=$exp)"
    }
}
