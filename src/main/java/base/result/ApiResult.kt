/*
 * Models a call's outcome as Success with its data, or as Failure with a coded Error.
 */
package base.result

/** The outcome of a server call: the data, or the error code and message. */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>()

    /**
     * Because it is ApiResult<Nothing>, Failure fits any ApiResult<T>.
     */
    class Failure(code: Int, message: String) : ApiResult<Nothing>() {
        private val error = Error(code, message)

        fun error(): Error = error
    }

    class Error(private val code: Int, val message: String) {
        fun code(): Int = code
    }
}
