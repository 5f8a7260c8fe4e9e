/*
 * Carries share content for the page with this UUID, plus a shareNow flag.
 */
package app.event

import app.auth.model.ShareContent
import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class WebShareEvent(val pageTag: UUID, val webShareContent: ShareContent, val shareNow:Boolean): LiveEvent
