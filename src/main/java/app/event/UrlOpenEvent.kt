package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

//事件
class UrlOpenEvent(val url:String): LiveEvent
