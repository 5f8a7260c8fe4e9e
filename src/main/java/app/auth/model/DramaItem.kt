/*
 * Describes one episode entry by cover image, index and locked state.
 */
package app.auth.model

import java.io.Serializable

data class DramaItem(
    val coverImage: String,
    val index: Int,
    val isLock: Boolean,
) : Serializable
