package app.auth.model

import java.io.Serializable

/**
 * Amount is held as a String, not a number; every field is optional.
 */
data class EventDialogInfo(
    var amount: String = "",
    var nickname: String = "",
    var target: String = "",
    var head_img: String = ""
) : Serializable
