/*
 * Groups a page UUID with amount_id and money strings and an Int type.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class PaymentEvent(val pageTag: UUID, val amount_id: String, val money:String, val type: Int): LiveEvent
