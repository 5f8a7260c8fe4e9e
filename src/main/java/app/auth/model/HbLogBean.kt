/*
 * Serializable record of four required strings, with Gson filling headImg from the head_img key.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HbLogBean(
    @SerializedName("head_img") val headImg: String,
    val money: String,
    val nickname: String,
    val time: String
) : Serializable
