/*
 * A LiveEvent with no data, used as a bare signal on the event bus.
 */
package app.ad.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class EmptyLiveEvent() : LiveEvent
