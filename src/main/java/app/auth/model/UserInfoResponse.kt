package app.auth.model

import java.io.Serializable

/**
 * user_info stays null when absent; serializing also requires UserInfo to be Serializable.
 */
data class UserInfoResponse(
    var user_info: UserInfo? = null
): Serializable
