/*
 * Empty LiveEvent; every instance is alike, only the type matters.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ExitEvent(): LiveEvent
