/*
 * Fills VipDialog's three countdown labels from one seconds value held in an IntRef, which this
 * function only reads. The labels use the same formatting as NewPeopleCountdownJob's ticks.
 */
package app.drama.dialog

import base.common.util.TimeFormatter
import cn.briletia.gumpert.common.shape.view.ShapeTextView
import cn.talveto.up.good.drama.R
import java.util.Formatter
import kotlin.jvm.internal.Ref

fun VipDialog.showNewPeopleTime(newPeopleTime: Ref.IntRef) {
    // "%02d" pads each unit to two digits, so 5 becomes "05". Values above 99 print every digit,
    // such as "123".
    findViewById<ShapeTextView>(R.id.tv_new_people_hours).text = Formatter().format("%02d", TimeFormatter.hours(newPeopleTime.element)).toString()
    // Each label gets a new Formatter with its own buffer, so the three texts never run together.
    findViewById<ShapeTextView>(R.id.tv_new_people_minutes).text = Formatter().format("%02d", TimeFormatter.minutes(newPeopleTime.element)).toString()
    findViewById<ShapeTextView>(R.id.tv_new_people_second).text = Formatter().format("%02d", TimeFormatter.seconds(newPeopleTime.element)).toString()
}
