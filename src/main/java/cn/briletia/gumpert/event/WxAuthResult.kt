package cn.briletia.gumpert.event

/**
 * The outcome of a WeChat auth request: the auth code (empty unless it succeeded) and the message
 * shown for it.
 */
data class WxAuthResult(val authCode: String, val message: String)
