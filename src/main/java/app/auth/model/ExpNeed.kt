/*
 * Serializable value that pairs a need count with an experience amount, and Gson reads needNum
 * from the JSON key need_num.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExpNeed(
         @SerializedName("need_num") val needNum: Int,
         val exp: Int
) : Serializable {
    override fun toString(): String {
        return "PopupBean(need_num=$needNum, exp=$exp)"
    }
}
