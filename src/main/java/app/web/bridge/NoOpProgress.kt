/*
 * Holds a file-private lambda that ignores its progress value and does nothing.
 */
package app.web.bridge

private val NO_OP_PROGRESS: (Int) -> Unit = { _ -> }
