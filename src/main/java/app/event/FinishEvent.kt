/*
 * Holds no state, so receivers can tell it apart only by type.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class FinishEvent(): LiveEvent
