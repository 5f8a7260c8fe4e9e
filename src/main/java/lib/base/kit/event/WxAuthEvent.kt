package lib.base.kit.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** WeChat's answer to an auth request, as WXEntryActivity receives it (errCode 0 = success, -2 = cancel). */
data class WxAuthEvent(val state: String, val code: String, val errCode: Int) : LiveEvent
