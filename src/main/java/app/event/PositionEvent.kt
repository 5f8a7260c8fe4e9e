package app.event

import app.auth.model.MainPageTabType
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * position is non-null, so every post names one MainPageTabType.
 */
class PositionEvent(val position: MainPageTabType): LiveEvent
