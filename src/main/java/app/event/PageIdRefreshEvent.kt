package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

//事件
class PageIdRefreshEvent(val pageTag: UUID, val pageID:String = ""): LiveEvent
