package base.location.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

/** A page (by its tag) asks for the device position: the helper requests location permission. */
data class LocationRequestEvent(val pageTag: UUID) : LiveEvent
