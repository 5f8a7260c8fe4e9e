/*
 * Carries no data, so receivers can act only on its type.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class AppConfigEvent(): LiveEvent
