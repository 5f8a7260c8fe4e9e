package base.location.event

import android.location.Location
import com.jeremyliao.liveeventbus.core.LiveEvent

/** A location fix from LocationHelper.startLocation. */
data class LocationEvent(val location: Location) : LiveEvent
