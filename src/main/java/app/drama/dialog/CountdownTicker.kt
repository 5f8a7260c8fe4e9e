/*
 * Counts a shared seconds counter down once a second and writes its hours, minutes and seconds
 * into three views of the dialog, switching to the main thread for each redraw.
 */
package app.drama.dialog

import base.common.util.TimeFormatter
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun NewComerBDialog.countdownTicker(newPeopleTime: Ref.IntRef) {
    delay(1000L)
    // Pre-decrement: a counter starting at 3 shows 2, 1 and 0, then the loop ends, and the IntRef
    // is changed in place.
    while (--newPeopleTime.element >= 0) {
        withContext(Dispatchers.Main) {
            findViewById<ShapeTextView>(R.id.tv_new_people_hours).text = "%02d".format(TimeFormatter.hours(newPeopleTime.element))
            findViewById<ShapeTextView>(R.id.tv_new_people_minutes).text = "%02d".format(TimeFormatter.minutes(newPeopleTime.element))
            findViewById<ShapeTextView>(R.id.tv_new_people_second).text = "%02d".format(TimeFormatter.seconds(newPeopleTime.element))
        }
        delay(1000L)
    }
}
