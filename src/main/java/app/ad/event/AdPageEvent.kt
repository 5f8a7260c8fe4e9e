package app.ad.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

/**
 * A page's request to show the ad adID.
 */
class AdPageEvent(val pageTag: UUID, val adID: String, val type: Int) : LiveEvent
