/*
 * Serializable holder of four strings, all empty by default; Gson fills headImg from the head_img
 * key.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EventDialogInfo(
    var amount: String = "",
    var nickname: String = "",
    var target: String = "",
    @SerializedName("head_img") var headImg: String = ""
) : Serializable
