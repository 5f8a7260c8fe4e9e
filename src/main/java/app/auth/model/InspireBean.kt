/*
 * Serializable holder for a single integer id, which defaults to zero.
 */
package app.auth.model

import java.io.Serializable

data class InspireBean(
    var id: Int = 0,
) : Serializable
