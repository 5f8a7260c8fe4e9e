/*
 * Writes a page's reminder into the device calendar through the CalendarContract provider in two
 * inserts: first the event row, then a reminder row keyed by the new event's id. The provider
 * needs the calendar read and write permissions granted before these calls.
 */
package app.helper

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import app.helper.calendar.CalendarEvent
import java.util.TimeZone

/** Writes a page's reminder into the device calendar. */
object CalendarHelper {

    /**
     * Adds [event] to the first calendar with a reminder [CalendarEvent.remindTime] minutes
     * before its start; returns the new event's id, or -1 when there is no calendar or the
     * insert fails.
     */
    fun insertEvent(context: Context, event: CalendarEvent): Long {
        val resolver = context.contentResolver
        // Takes whichever calendar the provider lists first, with no selection or sort order; a
        // null cursor or an empty table returns -1.
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return -1L
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            // A non-empty url goes on its own line under the description, so desc "Show" and url
            // "u" store "Show", a newline, then "u".
            put(CalendarContract.Events.DESCRIPTION, if (event.url.isEmpty()) event.desc else "${event.desc}\n${event.url}")
            put(CalendarContract.Events.DTSTART, event.startTime)
            put(CalendarContract.Events.DTEND, event.endTime)
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The event takes the device's default zone, and the start and end times are stored
            // exactly as the page sent them.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return -1L
        val eventId = ContentUris.parseId(uri)
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, event.remindTime)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // This insert's result is not checked, so the event id comes back even when no reminder
        // row was written.
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        return eventId
    }
}
