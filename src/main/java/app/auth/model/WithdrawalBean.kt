/*
 * Holds only a withdrawal id, which defaults to zero.
 */
package app.auth.model

import java.io.Serializable

data class WithdrawalBean(
    var id: Int = 0
): Serializable
