/*
 * A single entry point for pager setup that delegates to the increaseTouchSlop extension.
 */
package app.drama.nav

import androidx.viewpager2.widget.ViewPager2
import app.helper.ViewPagerTouchSlopAdjuster.increaseTouchSlop

/** Sets up a paged screen's ViewPager2: a larger touch slop, so vertical lists inside scroll first. */
object PagerBinder {
    fun bind(pager: ViewPager2) = pager.increaseTouchSlop()
}
