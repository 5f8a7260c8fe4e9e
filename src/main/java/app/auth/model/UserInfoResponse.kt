/*
 * Wraps a response whose user_info key maps to a nullable UserInfo through Gson.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserInfoResponse(
    @SerializedName("user_info") var userInfo: UserInfo? = null
): Serializable
