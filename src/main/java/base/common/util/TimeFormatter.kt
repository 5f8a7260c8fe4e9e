/*
 * Splits seconds with integer division and remainder: 3725 gives 1 hour, 2 minutes and 5 seconds.
 */
package base.common.util

/** Splits a count of seconds into the hours, minutes and seconds of a countdown. */
object TimeFormatter {

    fun hours(seconds: Int): Int = seconds / 3600

    fun minutes(seconds: Int): Int = seconds % 3600 / 60

    fun seconds(seconds: Int): Int = seconds % 60
}
