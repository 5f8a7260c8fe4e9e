package app.auth.model

import java.io.Serializable

/**
 * Every field defaults to an empty string, so none is ever null.
 */
data class WayBean(
    var way: String = "",
    var auth_url: String = "",
    var icon: String = "",
    var title: String = ""
): Serializable
