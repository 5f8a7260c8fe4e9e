package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Carries no text, so any message shown must come from elsewhere.
 */
class ToastEvent(): LiveEvent
