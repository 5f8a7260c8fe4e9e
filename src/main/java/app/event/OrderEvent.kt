/*
 * Binds an order string to the UUID pageTag of its page.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class OrderEvent(val pageTag: UUID, val orderInfo: String): LiveEvent
