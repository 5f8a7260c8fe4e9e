/*
 * Carries a status code, text content and target string, defaulting to zero or empty.
 */
package app.auth.model

import java.io.Serializable

data class UpData(var status: Int = 0, var content: String = "", var target: String = "") :
    Serializable
