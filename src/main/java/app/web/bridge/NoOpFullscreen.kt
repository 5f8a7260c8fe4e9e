/*
 * Holds a file-private lambda that ignores its fullscreen flag and does nothing.
 */
package app.web.bridge

private val NO_OP_FULLSCREEN: (Boolean) -> Unit = { _ -> }
