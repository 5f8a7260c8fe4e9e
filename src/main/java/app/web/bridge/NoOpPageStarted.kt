/*
 * Holds a file-private lambda that takes no arguments and does nothing.
 */
package app.web.bridge

private val NO_OP_PAGE_STARTED: () -> Unit = {}
