/*
 * Empty marker LiveEvent whose meaning lies wholly in its class.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ResumeEvent(): LiveEvent
