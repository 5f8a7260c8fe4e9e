/*
 * Holds a single token string, empty by default, as a Serializable value.
 */
package app.auth.model

import java.io.Serializable

data class ShanYanToken(
    var token: String = ""
) : Serializable
