/*
 * Fieldless LiveEvent; subscribers distinguish it from other events by class alone.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class HistoryEvent(): LiveEvent
