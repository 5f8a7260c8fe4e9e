package app.auth.model

import java.io.Serializable

/**
 * The single default makes a no-arg constructor; order_info starts empty.
 */
data class ZfbParams(
    var order_info: String = "",
) : Serializable
