package app.auth.model

import java.io.Serializable

/**
 * Money and time stay Strings; all four fields must be supplied.
 */
data class HbLogBean(
    val head_img: String,
    val money: String,
    val nickname: String,
    val time: String
) : Serializable
