/*
 * Serializable, Gson-mapped popup content: an icon, a text, a seconds count, and openMoney read
 * from open_money, with empty or zero defaults.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PopupBean(
        var icon: String = "",
        var second: Int = 0,
        var text: String = "",
        @SerializedName("open_money") var openMoney: String = ""
) : Serializable
{
    override fun toString(): String {
        return "PoPuBean(icon=$icon, second=$second, text=$text, open_money=$openMoney)"
    }
}
