/*
 * Lets code call a page's JavaScript function by name with any number of arguments.
 */
package app.web

/**
 * Calls a JavaScript function of the page with the given arguments.
 */
interface JsCallable {
    fun callJs(method: String, vararg params: Any)
}
