/*
 * Takes no constructor arguments, so every instance holds the same nothing.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RefreshEvent(): LiveEvent
