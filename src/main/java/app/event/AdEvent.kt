package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

//事件
class AdEvent(val pageTag: UUID, val codeId:String): LiveEvent
