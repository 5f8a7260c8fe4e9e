/*
 * Pairs a CalendarEvent with the UUID pageTag of one page.
 */
package app.event

import app.helper.calendar.CalendarEvent
import com.jeremyliao.liveeventbus.core.LiveEvent
import java.util.UUID

class CalendarSelectEvent(val pageTag: UUID, val calendarEvent: CalendarEvent): LiveEvent
