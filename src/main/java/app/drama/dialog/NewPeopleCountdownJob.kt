/*
 * Runs the new-user countdown on DramaUnlockDialog. The IntRef holds the seconds left and is
 * shared with the caller, so the caller's value follows each tick. Every second the three labels
 * are rewritten until the count runs out.
 */
package app.drama.dialog

import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import base.common.util.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Formatter
import kotlin.jvm.internal.Ref.IntRef

// Counts the new-user time down once per second and shows it as hours, minutes and seconds
internal class NewPeopleCountdownJob(var newPeopleTime: IntRef, var dialog: DramaUnlockDialog) {
    suspend fun run() {
        // The first tick waits a second, so the starting value is not decremented at once.
        delay(1000L)
            // The loop ends only through the break below or through cancellation of the calling
            // coroutine, which each delay and withContext honour.
            while (true) {
                // The count decrements before the check. With 3 seconds left the labels show 2, 1,
                // 0, and the loop stops when the value reaches -1, which the shared IntRef then
                // holds.
                newPeopleTime.element--
                if (newPeopleTime.element < 0) {
                    break
                }
                // View updates switch to Main, while the one-second delays run in the caller's
                // context.
                withContext(Dispatchers.Main){
                    // Each label is padded to two digits by %02d, so a unit of 7 reads 07.
                    dialog.findViewById<ShapeTextView>(R.id.tv_new_people_hours).text =  Formatter()
                        .format("%02d", TimeFormatter.hours(newPeopleTime.element)).toString()
                    dialog.findViewById<ShapeTextView>(R.id.tv_new_people_minutes).text =  Formatter()
                        .format("%02d", TimeFormatter.minutes(newPeopleTime.element)).toString()
                    dialog.findViewById<ShapeTextView>(R.id.tv_new_people_second).text = Formatter()
                        .format("%02d", TimeFormatter.seconds(newPeopleTime.element)).toString()

                }
                delay(1000L)
            }
    }
}
