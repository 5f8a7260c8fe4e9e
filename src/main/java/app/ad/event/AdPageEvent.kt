package app.ad.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

/**
 * Only type is a public property; pageTag and adID are read through getters.
 */
class AdPageEvent(private val pageTag: UUID, private val adID: String, val type: Int) : LiveEvent {
    fun getAdID(): String {
        return adID
    }

    fun getPageTag(): UUID {
        return pageTag
    }
}
