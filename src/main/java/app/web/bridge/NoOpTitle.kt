/*
 * Holds a file-private lambda that ignores its title and does nothing.
 */
package app.web.bridge

private val NO_OP_TITLE: (String) -> Unit = { _ -> }
