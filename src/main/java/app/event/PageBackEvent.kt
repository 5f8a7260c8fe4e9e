/*
 * Sends a page UUID plus needIntercept and goBackNow flags as one LiveEvent.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class PageBackEvent(val pageTag: UUID, val needIntercept:Boolean, val goBackNow:Boolean): LiveEvent
