/*
 * Serializable holder for a start and an end longitude/latitude pair plus a destination name, with
 * zero or empty defaults so it can be built empty.
 */
package app.auth.model

import java.io.Serializable

data class NavObject(
        var fromLng: Double = 0.0,
        var fromLat: Double = 0.0,
        var toLng: Double = 0.0, var toLat: Double = 0.0,
        var toName: String = ""
) : Serializable {
    override fun toString(): String {
        return "NavObject(fromLng=$fromLng, fromLat=$fromLat, toLng=$toLng, toLat=$toLat, toName=$toName)"
    }
}
