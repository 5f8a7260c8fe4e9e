package app.auth.model

import java.io.Serializable

/**
 * Every field has a default, so it can be built without arguments.
 */
data class LoginResponse(
    var token: String="",
    var expires_in: Int = 0,
    var user_info: UserInfo? = null
):Serializable
