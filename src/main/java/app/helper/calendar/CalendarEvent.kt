package app.helper.calendar

/**
 * A reminder the page asks for (JS addCalenderRemindEvent); the times are as the page sends them.
 */
data class CalendarEvent(
    val startTime: Long,
    val title: String,
    val desc: String,
    val url: String,
    val remindTime: Long,
    val endTime: Long
)
