/*
 * Holds one entry's icon, title, status and two counters; the getters at the end expose them under
 * other names.
 */
package app.auth.model

import java.io.Serializable

data class FloatDialogItem(
    val d: Int = 0,
    val icon: String = "",
    val n: Int = 0,
    val status: Int = 0,
    val num1: Int = 0,
    val num2: Int = 0,
    val title: String = "",
) : Serializable {
    // The names the lottery entries read.
    val iconUrl get() = icon
    val state get() = status
    val count get() = num1
    val total get() = num2
    /**
     * Joins num1 and num2 with a slash, so 3 and 10 give "3/10".
     */
    val countText get() = "$num1/$num2"
}
