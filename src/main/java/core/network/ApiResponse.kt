package core.network

/** The backend's envelope around every answer: [code] 200 is success, [msg] the server's message. */
class ApiResponse<out T>(val code: Int = 0, val msg: String = "", val data: T? = null)
