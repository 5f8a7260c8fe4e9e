/*
 * Pairs a list of Recode entries with a total kept as a string; both default to empty.
 */
package app.auth.model

import java.io.Serializable
import java.util.ArrayList

data class WithdrawalRecode(
    val list: ArrayList<Recode> = ArrayList(),
    val total: String = "",
) : Serializable
