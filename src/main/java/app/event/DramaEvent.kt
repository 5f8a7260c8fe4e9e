/*
 * Wraps one non-null DramaInfoBean as a LiveEvent, with no page tag.
 */
package app.event

import app.auth.model.DramaInfoBean
import com.jeremyliao.liveeventbus.core.LiveEvent

class DramaEvent(val dpDrama: DramaInfoBean): LiveEvent
