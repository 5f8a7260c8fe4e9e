/*
 * Payload-free LiveEvent; its class is the whole message.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class WithdrawalConfigEvent(): LiveEvent
