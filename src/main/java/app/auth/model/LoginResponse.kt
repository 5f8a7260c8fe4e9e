/*
 * Login result holding a token, its expiry and user details from user_info.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginResponse(
    var token: String="",
    var expires_in: Int = 0,
    @SerializedName("user_info") var userInfo: UserInfo? = null
):Serializable
