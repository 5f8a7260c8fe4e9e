/*
 * pageID defaults to an empty string when only the pageTag is given.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class PageIdEvent(val pageTag: UUID, val pageID:String = ""): LiveEvent
