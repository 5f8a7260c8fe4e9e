package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the stored login is cleared; carries no text.
 */
class LogoutEvent(): LiveEvent
