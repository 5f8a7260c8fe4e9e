package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

//事件
class PageUrlEvent(val pageTag: UUID, val url:String): LiveEvent
