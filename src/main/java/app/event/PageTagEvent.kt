/*
 * Carries a single UUID pageTag and nothing else as a LiveEvent.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class PageTagEvent(val pageTag: UUID): LiveEvent
