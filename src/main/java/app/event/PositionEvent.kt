package app.event

import app.auth.model.MainPageTab
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * position is non-null, so every post names one MainPageTab.
 */
class PositionEvent(val position: MainPageTab): LiveEvent
