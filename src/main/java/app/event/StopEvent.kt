/*
 * Carries no payload; receivers can only react to its type.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class StopEvent(): LiveEvent
