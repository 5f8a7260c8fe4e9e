/*
 * Single-method callback that hands back one string result.
 */
package app.drama.dialog

fun interface TextCallback {
    fun onResult(data: String)
}
