/*
 * A LiveEvent with no fields; only its type carries meaning.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CloseEvent(): LiveEvent
