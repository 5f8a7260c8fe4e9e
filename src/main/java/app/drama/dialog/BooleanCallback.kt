/*
 * Single-method callback that hands back one boolean, usable as a lambda.
 */
package app.drama.dialog

fun interface BooleanCallback {
    fun onResult(result: Boolean)
}
