/*
 * Single-method callback that hands back two strings, money and exp.
 */
package app.drama.dialog

fun interface TwoStringCallback {
    fun onResult(money: String, exp: String)
}
