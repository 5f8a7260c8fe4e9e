package common.kit.view.pager

import androidx.viewpager2.widget.ViewPager2
import app.helper.ViewPagerTouchSlopAdjuster.increaseTouchSlop

/** Shared ViewPager2 setup for paged tabs. */
object PagerHelper {
    /** A horizontal swipe must travel further before it turns the page, so vertical lists scroll freely. */
    fun setup(pager: ViewPager2) = pager.increaseTouchSlop()
}
