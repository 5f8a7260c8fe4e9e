/*
 * Carries only a page UUID, naming which page the event concerns.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class PageEndEvent(val pageTag: UUID): LiveEvent
